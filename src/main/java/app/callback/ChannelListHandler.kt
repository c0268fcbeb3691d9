/*
 * Receives a nullable group channel list and a nullable error.
 */
package app.callback

import app.error2.SendbirdException
import channel.GroupChannel

interface ChannelListHandler {
    fun onResult(channelList: List<GroupChannel>?, e: SendbirdException?)
}
