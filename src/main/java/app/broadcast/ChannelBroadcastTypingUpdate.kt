/*
 * Wraps a channel and a message as a function over ChannelHandler; invoking it passes both to the
 * handler's onMessageUpdated, through the private onBroadcast.
 */
package app.broadcast

import app.callback.ChannelHandler
import app.message.BaseMessage
import channel.BaseChannel

class ChannelBroadcastTypingUpdate(
    private val channel: BaseChannel,
    private val message: BaseMessage
) : (ChannelHandler) -> Unit {

    override fun invoke(handler: ChannelHandler) {
        onBroadcast(handler)
    }

    private fun onBroadcast(handler: ChannelHandler) {
        handler.onMessageUpdated(channel, message)
    }


}
