/*
 * Calls onChannelHidden on whichever handler it is invoked with, passing the captured channel.
 */
package app.broadcast

import channel.BaseChannel
import app.callback.ChannelHandler

class MemberDeleteBroadcast(
    private val channel: BaseChannel
) : (ChannelHandler) -> Unit {

    override fun invoke(broadcast: ChannelHandler) {
        broadcast.onChannelHidden(channel)
    }
}
