/*
 * Receives a nullable open channel and a nullable error.
 */
package app.callback

import app.error2.SendbirdException
import channel.OpenChannel

interface OpenChannelHandler {
    fun onResult(channel: OpenChannel?, e: SendbirdException?)
}
