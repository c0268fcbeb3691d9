/*
 * Wraps a channel and a MethodCommand as a function over ChannelHandler; invoking it calls
 * onThreadInfoUpdated with the channel and the command's payloadObject.
 */
package app.broadcast

import app.callback.ChannelHandler
import channel.BaseChannel
import chat.command.MethodCommand

class ChannelBroadcastMemberUpdate(
    private val channel: BaseChannel,
    private val command: MethodCommand
) : (ChannelHandler) -> Unit {

    override fun invoke(handler: ChannelHandler) {
        onBroadcast(handler)
    }

    private fun onBroadcast(handler: ChannelHandler) {
        handler.onThreadInfoUpdated(channel, command.payloadObject)
    }

}
