/*
 * Wraps a channel and a member; invoking it with a ChannelEventHandler calls onUserExited with the
 * channel cast to GroupChannel, so any other channel type throws ClassCastException.
 */
package app.broadcast

import app.callback.ChannelEventHandler
import app.chat.member.Member
import channel.BaseChannel
import channel.GroupChannel

class GroupChannelBroadcastMemberLeave(
    val channel: BaseChannel,
    val member: Member
) : (ChannelEventHandler) -> Unit {

    override fun invoke(handler: ChannelEventHandler) {
        onBroadcastGroupChannel(handler)
    }

    private fun onBroadcastGroupChannel(handler: ChannelEventHandler) {
        handler.onUserExited(channel = channel as GroupChannel, user = member)
    }

}
