/*
 * Listener contract for membership, message-clearing, state and reset events; all six methods are
 * abstract, so an implementer must supply each one.
 */
package app.callback

import app.message.BaseMessage
import channel.GroupChannel
import quatetra.EventSourceInfo
import quatetra.GroupChannelContext

interface ChannelEventsHandler {
    fun onMembersAdded(
        source: EventSourceInfo,
        channel: GroupChannel,
        members: List<BaseMessage>
    )

    /**
     * Unlike its neighbours, this takes a channel context and a user id rather than a source and a
     * channel.
     */
    fun onMemberLeft(channelContext: GroupChannelContext, userId: String)

    fun onMembersRemoved(
        source: EventSourceInfo,
        channel: GroupChannel,
        user: List<BaseMessage>
    )

    fun onReset()

    fun onMessagesCleared(
        source: EventSourceInfo,
        channel: GroupChannel,
        users: List<BaseMessage>
    )

    fun onChannelStateChanged(
        channelContext: GroupChannelContext,
        channel: GroupChannel
    )

}
