/*
 * Calls onMessageReceived on the handler it is invoked with, passing the captured channel and
 * message in that order.
 */
package app.broadcast

import channel.BaseChannel
import app.callback.ChannelHandler
import app.message.BaseMessage

class MemberTypeIdBroadcastJ(
    private val channel: BaseChannel,
    private val message: BaseMessage
) : (ChannelHandler) -> Unit {

    override fun invoke(broadcast: ChannelHandler) {
        broadcast.onMessageReceived(channel, message)
    }
}
