package app.channel

import app.message.BaseMessage

/**
 * Represents a change in messages.
 * @property deletedMessage Message to be deleted
 * @property upsertedMessage Message to be upserted.
 * @property type [ChangeType].
 */
class MessageChange(
    val deletedMessage: BaseMessage?,
    val upsertedMessage: BaseMessage,
    val type: ChangeType
) {
    enum class ChangeType {
        /** A message is created as pending before it is sent. */
        PENDING_CREATED,

        /** A pending message fails to send and falls back to failed state. */
        PENDING_TO_FAILED,

        /** A pending message is sent successfully. */
        PENDING_TO_SUCCEEDED,

        /** A failed message is retried successfully. */
        FAILED_TO_SUCCEEDED,

        /** A failed message is being retried. */
        FAILED_TO_PENDING,

        TRANSLATED,

        /** The sending status did not change. */
        NOTHING
    }

    /** Destructures into the upserted message and the change type. */
    operator fun component1(): BaseMessage = upsertedMessage

    operator fun component2(): ChangeType = type

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageChange) return false

        if (deletedMessage != other.deletedMessage) return false
        if (upsertedMessage != other.upsertedMessage) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Uses the same three fields as equals, so equal changes hash alike; a null deletedMessage
     * counts as 0.
     */
    override fun hashCode(): Int {
        var result = deletedMessage?.hashCode() ?: 0
        result = 31 * result + upsertedMessage.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return buildString {
            // Example output: "[PENDING_TO_SUCCEEDED] r1[PENDING] -> r1[SUCCEEDED]"; with no
            // deleted message it prints "null[null]".
            append("[$type] ")
            append(deletedMessage?.messageType)
            append("[${deletedMessage?.sendingStatus}]")
            append(" -> ")
            append(upsertedMessage.messageType)
            append("[${upsertedMessage.sendingStatus}]")
        }
    }
}
