/*
 * Receives one nullable group channel and a nullable error.
 */
package app.callback

import app.error2.SendbirdException
import channel.GroupChannel

interface GroupChannelHandler {
    fun onResult(channel: GroupChannel?, e: SendbirdException?)
}
