/*
 * Base for group-channel event callbacks. It adds invitation, entry, exit, archive, poll,
 * unread-count and list-change events to the shared channel callbacks. Each new hook has an empty
 * default body, so a subclass overrides only the events it needs.
 */
package app.callback

import app.chat.member.User
import channel.GroupChannel
import poll.PollUpdateEvent
import poll.PollVoteEvent

/**
 * Stays abstract because the inherited onMessageReceived has no body, so a concrete subclass must
 * implement it even if it overrides nothing else.
 */
abstract class ChannelEventHandler: ChannelHandler() {
    open fun onPollVoteUpdated(
        channel: GroupChannel,
        pollVoteEvent: PollVoteEvent
    ) {
    }

    open fun onChannelEntered(channel: GroupChannel) {}

    open fun onChannelExited(channel: GroupChannel) {}

    /**
     * inviter is nullable, so handle an invitation that has no inviter User.
     */
    open fun onUserInvited(
        channel: GroupChannel,
        inviter: User?,
        invitee: User
    ) {
    }

    open fun onUserEntered(channel: GroupChannel, user: User) {}

    open fun onUserExited(channel: GroupChannel, user: User) {}

    open fun onUsersInvited(
        channel: GroupChannel,
        inviter: User?,
        invitees: List<User>
    ) {
    }

    open fun onChannelCreatedInGroup(channel: GroupChannel) {}

    open fun onGroupChannelsChanged(groupChannels: List<GroupChannel>) {

    }

    open fun onChannelArchived(channel: GroupChannel) {}

    open fun onMessageCountUpdated(
        channel: GroupChannel,
        unreadCount: Long
    ) {
    }

    open fun onPollUpdated(
        channel: GroupChannel,
        pollUpdateEvent: PollUpdateEvent
    ) {
    }
}
