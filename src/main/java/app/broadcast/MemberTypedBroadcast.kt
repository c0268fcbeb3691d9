/*
 * Calls onUserJoined on the handler it is invoked with, passing the captured channel and user
 * unchanged.
 */
package app.broadcast

import channel.BaseChannel
import app.callback.ChannelHandler
import app.chat.member.User

class MemberTypedBroadcast(
    private val channel: BaseChannel,
    private val user: User
) : (ChannelHandler) -> Unit {

    override fun invoke(broadcast: ChannelHandler) {
        broadcast.onUserJoined(channel, user)
    }
}
