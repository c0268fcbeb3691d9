/*
 * When invoked, passes the captured channel and poll update event to onPollUpdated; the cast
 * throws unless the channel is a GroupChannel.
 */
package app.broadcast

import channel.BaseChannel
import channel.GroupChannel
import app.callback.ChannelEventHandler
import poll.PollUpdateEvent

class GroupChannelMemberTypedBroadcast(
    private val channel: BaseChannel,
    private val event: PollUpdateEvent
) : (ChannelEventHandler) -> Unit {

    override fun invoke(broadcastGroupChannel: ChannelEventHandler) {
        broadcastGroupChannel.onPollUpdated(channel as GroupChannel, event)
    }
}
