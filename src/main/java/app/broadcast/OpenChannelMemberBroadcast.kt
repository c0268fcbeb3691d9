/*
 * When invoked, passes the captured channel and user to onUserEnteredOpenChannel; the cast throws
 * unless the channel is an OpenChannel.
 */
package app.broadcast

import channel.BaseChannel
import channel.OpenChannel
import app.callback.OpenChannelEventHandler
import app.chat.member.User

class OpenChannelMemberBroadcast(
    private val channel: BaseChannel,
    private val user: User
) : (OpenChannelEventHandler) -> Unit {

    override fun invoke(broadcastOpenChannel: OpenChannelEventHandler) {
        broadcastOpenChannel.onUserEnteredOpenChannel(channel as OpenChannel, user)
    }
}
