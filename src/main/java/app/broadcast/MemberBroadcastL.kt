/*
 * Calls onChannelFrozen on whichever handler it is invoked with, passing the captured channel.
 */
package app.broadcast

import channel.BaseChannel
import app.callback.ChannelHandler

class MemberBroadcastL(
    private val channel: BaseChannel
) : (ChannelHandler) -> Unit {

    override fun invoke(broadcast: ChannelHandler) {
        broadcast.onChannelFrozen(channel)
    }
}
