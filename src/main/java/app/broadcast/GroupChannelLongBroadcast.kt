/*
 * Passes a captured channel and count to the handler's onMessageCountUpdated when invoked; the
 * channel must be a GroupChannel or the cast throws.
 */
package app.broadcast

import channel.BaseChannel
import channel.GroupChannel
import app.callback.ChannelEventHandler

class GroupChannelLongBroadcast(
    private val channel: BaseChannel,
    private val count: Long
) : (ChannelEventHandler) -> Unit {

    override fun invoke(broadcastGroupChannel: ChannelEventHandler) {
        broadcastGroupChannel.onMessageCountUpdated(channel as GroupChannel, count)
    }
}
