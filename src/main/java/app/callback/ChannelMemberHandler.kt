/*
 * Invite, join and leave callbacks for a channel context; invites pass string lists, while joins
 * and leaves pass group channel lists.
 */
package app.callback

import channel.GroupChannel
import quatetra.GroupChannelContext

interface ChannelMemberHandler {
    fun onMembersInvited(channelContext: GroupChannelContext, users: List<String>)

    fun onMembersJoined(channelContext: GroupChannelContext, users: List<GroupChannel>)

    fun onMembersLeft(channelContext: GroupChannelContext, users: List<GroupChannel>)
}
