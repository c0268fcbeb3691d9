/*
 * When invoked, reports the captured channel to onChannelCreatedInGroup; the cast throws unless
 * that channel is a GroupChannel at runtime.
 */
package app.broadcast

import channel.BaseChannel
import channel.GroupChannel
import app.callback.ChannelEventHandler

class GroupChannelMemberRemoveBroadcast(
    private val channel: BaseChannel
) : (ChannelEventHandler) -> Unit {

    override fun invoke(broadcastGroupChannel: ChannelEventHandler) {
        broadcastGroupChannel.onChannelCreatedInGroup(channel as GroupChannel)
    }
}
