/*
 * Wraps a channel and a message as a function over ChannelHandler; invoking it passes both to the
 * handler's onMessageDeleted, through the private onBroadcast.
 */
package app.broadcast

import app.callback.ChannelHandler
import app.message.BaseMessage
import channel.BaseChannel

class ChannelBroadcastFrozenUpdate(
    private val channel: BaseChannel,
    private val message: BaseMessage
) : (ChannelHandler) -> Unit {

    override fun invoke(handler: ChannelHandler) {
        onBroadcast(handler)
    }

    private fun onBroadcast(handler: ChannelHandler) {
        handler.onMessageDeleted(channel, message)
    }

}
