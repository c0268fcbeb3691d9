/*
 * Passes a captured channel, user and member to the handler's onUserInvited when invoked; the
 * channel must be a GroupChannel, or the cast throws ClassCastException.
 */
package app.broadcast

import channel.BaseChannel
import channel.GroupChannel
import app.callback.ChannelEventHandler
import app.chat.member.Member
import app.chat.member.User

class GroupChannelMemberBroadcast(
    private val channel: BaseChannel,
    private val user: User,
    private val member: Member
) : (ChannelEventHandler) -> Unit {

    override fun invoke(broadcastGroupChannel: ChannelEventHandler) {
        broadcastGroupChannel.onUserInvited(channel as GroupChannel, user, member)
    }
}
