/*
 * Each invocation passes the captured channel to the given handler's onChannelCreated callback.
 */
package app.broadcast

import channel.BaseChannel
import app.callback.ChannelHandler

class MemberBroadcast(
    private val channel: BaseChannel
) : (ChannelHandler) -> Unit {

    override fun invoke(broadcast: ChannelHandler) {
        broadcast.onChannelCreated(channel)
    }
}
