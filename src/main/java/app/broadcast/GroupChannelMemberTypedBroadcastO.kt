/*
 * When invoked, passes the captured channel and poll vote event to onPollVoteUpdated; the cast
 * throws unless the channel is a GroupChannel.
 */
package app.broadcast

import channel.BaseChannel
import channel.GroupChannel
import app.callback.ChannelEventHandler
import poll.PollVoteEvent

class GroupChannelMemberTypedBroadcastO(
    private val channel: BaseChannel,
    private val event: PollVoteEvent
) : (ChannelEventHandler) -> Unit {

    override fun invoke(broadcastGroupChannel: ChannelEventHandler) {
        broadcastGroupChannel.onPollVoteUpdated(channel as GroupChannel, event)
    }
}
