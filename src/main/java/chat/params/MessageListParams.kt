/*
 * Describes which messages a message list request should return and applies that description in
 * two ways: appendFilters turns it into SQL WHERE clauses, and matches tests a single message in
 * memory. Both apply the reply-type rule the same way, treating a parent message id at or below
 * zero as a non-reply. copy and copyWith build new instances from the current fields, and copyWith
 * also merges the custom-type settings.
 */
package chat.params

import android.database.sqlite.SQLiteQueryBuilder
import app.database.SqlDao
import app.log.Logger
import app.core3.ValueMerger
import app.message.BaseMessage
import app.message.ReplyType
import filter.MessagePayloadFilter
import channel.MessageType

class MessageListParams : BaseMessageListParams {

    var replyType = ReplyType.NONE
        set(value) {
            field = value
        }

    var showSubchannelMessagesOnly: Boolean = false

    /**
     * Resets replyType to NONE after the base constructor runs, so only non-reply messages are
     * selected.
     */
    constructor() : super() {
        replyType = ReplyType.NONE
    }

    constructor(
        previousResultSize: Int,
        nextResultSize: Int,
        messageTypeFilter: MessageType?,
        customTypes: Collection<String>?,
        senderUserIds: List<String>?,
        inclusive: Boolean,
        reverse: Boolean,
        messagePayloadFilter: MessagePayloadFilter,
        replyType: ReplyType,
        showSubchannelMessagesOnly: Boolean
    ) : super(
        previousResultSize = previousResultSize,
        nextResultSize = nextResultSize,
        messageTypeFilter = messageTypeFilter,
        customTypes = customTypes,
        senderUserIds = senderUserIds,
        isInclusive = inclusive,
        reverse = reverse,
        messagePayloadFilter = messagePayloadFilter
    ) {
        this.replyType = replyType
        this.showSubchannelMessagesOnly = showSubchannelMessagesOnly
    }

    companion object {
        /**
         * Builds a broad query: inclusive, all message types, all reply types, no custom-type or
         * sender restriction and the default payload filter, so only the result sizes vary.
         */
        fun create(prevResultSize: Int, nextResultSize: Int): MessageListParams {
            return MessageListParams().apply {
                this.previousResultSize = prevResultSize
                this.nextResultSize = nextResultSize
                this.inclusive = true
                this.customTypes = null
                this.senderUserIds = null
                this.messageType = MessageType.ALL
                this.replyType = ReplyType.ALL
                this.messagePayloadFilter = MessagePayloadFilter.createDefault()
            }
        }
    }

    /**
     * Each clause begins with AND, so the builder must already hold a WHERE condition; on an empty
     * where clause the query would start with a bare AND.
     */
    fun appendFilters(builder: SQLiteQueryBuilder): SQLiteQueryBuilder {
        if (messageType != MessageType.ALL) {
            builder.appendWhere(" AND ")
            builder.appendWhere("message_type = ")
            builder.appendWhereEscapeString(messageType.value)
        }
        // Any non-null sender list adds this clause, and rows with a null sender_user_id never
        // match it.
        senderUserIds?.let { senderUserIds ->
            builder.appendWhere(" AND ")
            builder.appendWhere("sender_user_id IS NOT NULL AND sender_user_id IN " + SqlDao.inClause(senderUserIds))
        }
        customTypes?.let { customTypes ->
            if (customTypes.isNotEmpty() && !customTypes.contains("*")) {
                builder.appendWhere(" AND ")
                builder.appendWhere("custom_type IS NOT NULL AND custom_type IN " + SqlDao.inClause(customTypes.toList()))
            }
        }
        // Reply type filters
        when (replyType) {
            ReplyType.NONE -> {
                builder.appendWhere(" AND ")
                builder.appendWhere("parent_message_id <= 0")
            }
            ReplyType.ONLY_REPLY_TO_CHANNEL -> {
                builder.appendWhere(" AND ")
                // The parentheses keep the OR inside this clause, so it cannot loosen the AND
                // conditions appended before it.
                builder.appendWhere("(")
                builder.appendWhere("parent_message_id <= 0")
                builder.appendWhere(" OR ")
                builder.appendWhere("is_reply_to_channel = 1")
                builder.appendWhere(")")
            }
            else -> {}
        }
        return builder
    }

    /**
     * Passes the current values to the full constructor without duplicating senderUserIds or the
     * payload filter itself, whereas copyWith copies both.
     */
    fun copy(): MessageListParams {
        return MessageListParams(
            previousResultSize = previousResultSize,
            nextResultSize = nextResultSize,
            messageTypeFilter = messageType,
            customTypes = customTypes,
            senderUserIds = senderUserIds,
            inclusive = inclusive,
            reverse = reverse,
            messagePayloadFilter = messagePayloadFilter,
            replyType = replyType,
            showSubchannelMessagesOnly = showSubchannelMessagesOnly
        )
    }

    fun copyWith(
        previousResultSize: Int = this.previousResultSize,
        nextResultSize: Int = this.nextResultSize,
        messageTypeFilter: MessageType = this.messageType,
        customType: String? = this.customType,
        customTypes: Collection<String>? = this.customTypes,
        senderUserIds: List<String>? = this.senderUserIds,
        inclusive: Boolean = this.inclusive,
        reverse: Boolean = this.reverse,
        messagePayloadFilter: MessagePayloadFilter = this.messagePayloadFilter,
        replyType: ReplyType = this.replyType,
        showSubchannelMessagesOnly: Boolean = this.showSubchannelMessagesOnly,
    ): MessageListParams {
        return MessageListParams().apply {
            this.previousResultSize = previousResultSize
            this.nextResultSize = nextResultSize
            this.messageType = messageTypeFilter
            // Copies the sender list so later edits to either instance's list do not affect the
            // other.
            this.senderUserIds = senderUserIds?.toMutableList()
            this.inclusive = inclusive
            this.reverse = reverse
            this.messagePayloadFilter = messagePayloadFilter.copy()
            this.replyType = replyType
            this.showSubchannelMessagesOnly = showSubchannelMessagesOnly

            // customTypes and customType are set only from this merge, and only its non-null parts
            // are applied, so a null part leaves the value already in the fresh
            // MessageListParams().
            val pair = ValueMerger.resolveConflict(
                this@MessageListParams.customTypes, customTypes,
                this@MessageListParams.customType, customType
            )
            pair.first?.let { types -> this.customTypes = types.toMutableList() }
            pair.second?.let { customType -> this.customType = customType }
        }
    }

    /**
     * Counts messages whose createdAt2 differs from ts; for createdAt2 values 5, 7 and 5 with ts
     * 5, the result is 1.
     */
    fun countMismatchedTimestamps(messages: List<BaseMessage>, ts: Long): Int {
        return messages.count { it.createdAt2 != ts }
    }

    /**
     * Applies the base filters first, then the same reply-type rule that appendFilters writes in
     * SQL: NONE rejects any reply, ONLY_REPLY_TO_CHANNEL rejects replies without isReplyToChannel,
     * and other values accept all.
     */
    override fun matches(message: BaseMessage): Boolean {
        if (!super.matches(message)) {
            return false
        }
        when (replyType) {
            ReplyType.NONE -> {
                if (message.parentMessageId > 0) {
                    Logger.d("++ Message's replyType($replyType) doesn't match. parentMessageId: ${message.parentMessageId}")
                    return false
                }
            }
            ReplyType.ONLY_REPLY_TO_CHANNEL -> {
                // A message with parentMessageId 12 and isReplyToChannel true passes, while the
                // same message with false is rejected.
                if (message.parentMessageId > 0 && !message.isReplyToChannel) {
                    Logger.d("++ Message's replyType($replyType) doesn't match. parentMessageId: ${message.parentMessageId}, isReplyToChannel: ${message.isReplyToChannel}")
                    return false
                }
            }
            else -> {}
        }
        return true
    }

    override fun toString(): String {
        return "MessageListParams(replyType=$replyType, showSubchannelMessagesOnly=$showSubchannelMessagesOnly) " + super.toString()
    }
}
