/*
 * Calls onChannelRead on whichever handler it is invoked with, passing the captured channel and
 * timestamp unchanged.
 */
package app.broadcast

import channel.BaseChannel
import app.callback.ChannelHandler

class MemberLongBroadcast(
    private val channel: BaseChannel,
    private val timestamp: Long
) : (ChannelHandler) -> Unit {

    override fun invoke(broadcast: ChannelHandler) {
        broadcast.onChannelRead(channel, timestamp)
    }
}
