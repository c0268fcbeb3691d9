/*
 * Wraps a member list and a channel; invoking it with a ChannelEventHandler calls onUserEntered
 * once per member, in list order, with the channel cast to GroupChannel. An empty list makes no
 * calls.
 */
package app.broadcast

import app.callback.ChannelEventHandler
import app.chat.member.Member
import channel.BaseChannel
import channel.GroupChannel

class GroupChannelBroadcastEachMember(
    private val members: List<Member>,
    private val channel: BaseChannel
) : (ChannelEventHandler) -> Unit {

    override fun invoke(handler: ChannelEventHandler) {
        onBroadcastGroupChannel(handler)
    }

    private fun onBroadcastGroupChannel(handler: ChannelEventHandler) {
        members.forEach { member ->
            handler.onUserEntered(channel = channel as GroupChannel, user = member)
        }
    }

}
