/*
 * Root of the channel event callbacks, with hooks for channel lifecycle, messages, reads,
 * metadata, meta counters, reactions, thread info, freezing, bans and joins. Every callback except
 * one has an empty body, so subclasses override only what they handle. Channel arguments use the
 * base channel type, so the same hooks serve group and open channels.
 */
package app.callback

import app.chat.member.RestrictedUser
import app.chat.member.User
import app.message.BaseMessage
import app.message.PayloadParser
import app.message.ReactionEvent
import channel.BaseChannel
import channel.GroupType

/**
 * Sealed, so direct subclasses must live in this package and module; other code extends one of its
 * abstract children instead.
 */
sealed class ChannelHandler {
    open fun onChannelCreated(channel: BaseChannel) {}

    open fun onChannelDeleted(
        channelUrl: String,
        channelType: GroupType
    ) {
    }

    open fun onChannelChanged(channel: BaseChannel) {}

    open fun onChannelHidden(channel: BaseChannel) {}

    open fun onMessageDeleted(
        channel: BaseChannel,
        message: BaseMessage
    ) {
    }

    open fun onChannelRead(
        channel: BaseChannel,
        msg: Long
    ) {
    }

    /**
     * The only abstract member here, so every concrete handler must implement it.
     */
    abstract fun onMessageReceived(
        channel: BaseChannel,
        message: BaseMessage
    )

    open fun onMessageUpdated(
        channel: BaseChannel,
        message: BaseMessage
    ) {
    }

    open fun onMetaCountersUpdated(
        channel: BaseChannel,
        metaCounterMap: Map<String, Int>
    ) {
    }

    open fun onMetaDataDeleted(
        channel: BaseChannel,
        keys: List<String>
    ) {
    }

    open fun onMetaCountersDeleted(
        channel: BaseChannel,
        metaCounterMap: Map<String, Int>
    ) {
    }

    open fun onMetaDataUpdated(
        channel: BaseChannel,
        metaDataMap: Map<String, String>
    ) {
    }

    open fun onMetaCountersCreated(
        channel: BaseChannel,
        keys: List<String>
    ) {
    }

    open fun onMetaDataCreated(
        channel: BaseChannel,
        metaDataMap: Map<String, String>
    ) {
    }

    open fun onChannelFrozen(channel: BaseChannel) {}

    open fun onReactionUpdated(
        channel: BaseChannel,
        reactionEvent: ReactionEvent
    ) {
    }

    open fun onThreadInfoUpdated(
        channel: BaseChannel,
        threadInfoUpdateEvent: PayloadParser
    ) {
    }

    open fun onUserBanned(
        channel: BaseChannel,
        restrictedUser: RestrictedUser
    ) {
    }

    open fun onUserUnbanned(
        channel: BaseChannel,
        restrictedUser: RestrictedUser
    ) {
    }

    open fun onUserJoined(
        channel: BaseChannel,
        user: User
    ) {
    }

    open fun onUserLeft(
        channel: BaseChannel,
        user: User
    ) {
    }

}
