/*
 * Wraps a channel as a function over ChannelHandler; invoking it calls the handler's
 * onChannelCreated with that channel.
 */
package app.broadcast

import app.callback.ChannelHandler
import channel.BaseChannel

class ChannelBroadcastMarkRead(
    private val channel: BaseChannel
) : (ChannelHandler) -> Unit {

    override fun invoke(handler: ChannelHandler) {
        onBroadcast(handler)
    }

    private fun onBroadcast(handler: ChannelHandler) {
        handler.onChannelCreated(channel)
    }

}
