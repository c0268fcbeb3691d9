/*
 * Receives a nullable open channel list and a nullable error.
 */
package app.callback

import app.error2.SendbirdException
import channel.OpenChannel

interface OpenChannelListHandler {
    fun onResult(channels: List<OpenChannel>?, e: SendbirdException?)
}
