/*
 * When invoked, passes the captured channel and user to onUserBanned; the user must be a
 * RestrictedUser or the cast throws.
 */
package app.broadcast

import channel.BaseChannel
import app.callback.ChannelHandler
import app.chat.member.RestrictedUser
import app.chat.member.User

class MemberValueBroadcast(
    private val channel: BaseChannel,
    private val user: User
) : (ChannelHandler) -> Unit {

    override fun invoke(broadcast: ChannelHandler) {
        broadcast.onUserBanned(channel, user as RestrictedUser)
    }
}
