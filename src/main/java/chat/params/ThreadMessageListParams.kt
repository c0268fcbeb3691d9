/*
 * Holds thread message list settings inherited from BaseMessageListParams and builds modified
 * duplicates through copy, where each argument defaults to this instance's current value.
 */
package chat.params

import channel.MessageType
import filter.MessagePayloadFilter

/**
 * Defines parameters for thread message list.
 */
class ThreadMessageListParams(): BaseMessageListParams() {
    /**
     * The messageTypeFilter argument is written to messageType; every other argument goes to the
     * property of the same name.
     */
    fun copy(
        previousResultSize: Int = this.previousResultSize,
        nextResultSize: Int = this.nextResultSize,
        messageTypeFilter: MessageType = this.messageType,
        customTypes: Collection<String>? = this.customTypes,
        senderUserIds: List<String>? = this.senderUserIds,
        inclusive: Boolean = this.inclusive,
        reverse: Boolean = this.reverse,
        messagePayloadFilter: MessagePayloadFilter = this.messagePayloadFilter
    ): ThreadMessageListParams {
        val params = ThreadMessageListParams()
        params.previousResultSize = previousResultSize
        params.nextResultSize = nextResultSize
        params.messageType = messageTypeFilter
        // toList builds a new list, so later changes to the passed collection don't reach these
        // params; null stays null.
        params.customTypes = customTypes?.toList()
        params.senderUserIds = senderUserIds?.toList()
        params.inclusive = inclusive
        params.reverse = reverse
        // The filter goes through its own copy call instead of sharing this instance's reference.
        params.messagePayloadFilter = messagePayloadFilter.copy()
        return params
    }

    override fun toString(): String {
        return "ThreadMessageListParams() ${super.toString()}"
    }
}
