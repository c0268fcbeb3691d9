/*
 * Receives nullable channel settings and a nullable error.
 */
package app.callback

import app.error2.SendbirdException
import settings.ChannelSettings

interface ResultHandler {
    fun onResult(response: ChannelSettings?, e: SendbirdException?)
}
