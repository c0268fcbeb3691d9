/*
 * Wraps a channel, a user and a member list; invoking it calls onUsersInvited once, passing the
 * channel cast to GroupChannel, the user and the whole list. Any other channel type throws
 * ClassCastException.
 */
package app.broadcast

import app.callback.ChannelEventHandler
import app.chat.member.Member
import app.chat.member.User
import channel.BaseChannel
import channel.GroupChannel

class GroupChannelBroadcastWithMembers(
    private val channel: BaseChannel,
    private val user: User,
    private val members: List<Member>
) : (ChannelEventHandler) -> Unit {

    override fun invoke(handler: ChannelEventHandler) {
        onBroadcastGroupChannel(handler)
    }

    private fun onBroadcastGroupChannel(handler: ChannelEventHandler) {
        handler.onUsersInvited(
            channel as GroupChannel,
            user,
            members
        )
    }

}
