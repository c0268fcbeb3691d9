package app.message

import app.ClientContext
import app.broadcast.ChannelCacheHandler
import app.callback.ChannelMessageHandler
import app.chat.member.MessageMetadata
import app.chat.member.User2
import app.core3.Either
import app.core3.HashUtil
import app.core3.dispatchIfNotNull
import app.core3.putCollectionIfNotEmpty
import app.core3.putJsonValue
import app.error2.OperationNotSupportedException
import app.log.Logger
import filter.MessagePayloadFilter
import app.request2.MessageListRequest
import app.scheduled.ScheduledInfo
import app.sendbird.main.SendbirdChat
import channel.GroupChannel
import channel.GroupType
import chat.params.ThreadMessageListParams
import chat.params.ScheduledUserMessageCreateParams
import chat.params.UserMessageCreateParams
import com.google.gson.JsonObject

lateinit var SUPPORTED_CODES: Set<Int>
lateinit var failureErrorCodes: Set<Int>

sealed class BaseMessage {
    lateinit var requestId: String

    lateinit var channelType: GroupType
    lateinit var channelUrl: String
    lateinit var context: ClientContext
    lateinit var channelManager: ChannelCacheHandler

    var createdAt: Long = 0

    // Values from the pending create params take precedence over the stored ones.
    var data: String = ""
        get() = createParams?.data ?: scheduledInfo?.createParams?.data ?: field

    var customType: String = ""
        get() = createParams?.customType ?: scheduledInfo?.createParams?.customType ?: field

    var mentionType: MentionType = MentionType.USERS
        get() = createParams?.mentionType ?: scheduledInfo?.createParams?.mentionType ?: field

    var mentionedMessageTemplate: String? = null
        get() = (createParams as? UserMessageCreateParams)?.mentionedMessageTemplate ?: field

    open var message: String = ""
        get() = (createParams as? UserMessageCreateParams)?.message
            ?: (scheduledInfo?.createParams as? ScheduledUserMessageCreateParams)?.message
            ?: field

    lateinit var mentionedUserIdList: List<String>
    lateinit var mentionedUserList: List<User2>
    lateinit var metaArrays: MutableList<MessageMetaArray>
    var messageId: Long = 0
    var parentMessageIdValue: Long = 0

    var isEdited2 = false
    lateinit var reactions: MutableList<Reaction>
    open lateinit var sendingStatus: SendingStatus

    var updatedAt = 0L

    open var type: Int = 0

    var isOperator = false

    var errorCode = 0
    var threadInfo: ThreadInfo? = null
    var sender: MessageMetadata? = null
    var oGMetaData: OGMetaData? = null

    var scheduledInfo: ScheduledInfo? = null
    var isReplyToChannelDefault = false
    var parentMessage: BaseMessage? = null
    var isAutoResendRegistered = false
    var deleted = false
    var forceUpdateLastMessage = false
    var extra: MessageEvents? = null

    // A null value never overwrites the stored options.
    var appleCriticalAlertOptions: AppleCriticalAlertOptions? = null
        get() = createParams?.appleCriticalAlertOptions ?: scheduledInfo?.createParams?.appleCriticalAlertOptions ?: field
        set(appleCriticalAlertOptions) {
            // Null is ignored, so once set the options cannot be cleared through this setter.
            if (appleCriticalAlertOptions == null) return
            field = appleCriticalAlertOptions
        }

    val orCreateThreadInfo: ThreadInfo
        get() {
            // Without context or channelManager the ThreadInfo is built from the main client
            // context instead of this message's.
            if (!isInitialized) return ThreadInfo(SendbirdChat.main.context)
            return threadInfo ?: ThreadInfo(context)
        }

    fun reloadMessage(
        requestId: Long,
        params: ThreadMessageListParams,
        handler: ChannelMessageHandler?
    ) {
        if (!this.isInitialized) {
            // The error reaches the caller only when a handler is given; in either case no request
            // is sent.
            handler.dispatchIfNotNull {
                it.onResult(
                    null,
                    null,
                    OperationNotSupportedException("lateinit properties are not initialized.($this)")
                )
            }
            return
        }
        // Thread info is always requested in the reload, whatever filter the caller set. The
        // caller's params object keeps this changed filter, while the request gets its own copy.
        params.messagePayloadFilter = params.messagePayloadFilter.copy(includeThreadInfo = true)
        this.context.requestQueue.send(
            MessageListRequest(
                isOpenChannel,
                channelUrl,
                messageId,
                Either.Right(requestId),
                params.copy(),
                ReplyType.ALL,
                false
            ),
        ) { parentMessageResponse ->
            this.handleParentResponse(handler, parentMessageResponse)
        }
    }

    val isThreadInfoPending: Boolean
        get() = messageId > 0 && parentMessageId == 0L && (this.threadInfo?.replyCount ?: 0L) > 0L

    val isFailedRetryable: Boolean
        get() = isResendable && sendingStatus == SendingStatus.FAILED && failureErrorCodes.contains(errorCode)

    val isMentionedCurrentUser: Boolean
        get() {
            if (!isInitialized) return false
            val currentUser = context.user
            // The sender is never treated as mentioned in their own message, even for a
            // channel-wide mention.
            if (isSentByUser(this, currentUser)) return false
            // A channel-wide mention covers every other user; otherwise the current user must
            // appear by userId among mentionedUsers.
            if (mentionType != MentionType.CHANNEL) {
                return mentionedUsers.any { it.userId == currentUser?.userId }
            }
            return true
        }

    val isOpenChannel: Boolean
        get() = this.channelType == GroupType.OPEN

    val isReplyToChannel: Boolean
        get() = this.createParams?.replyToChannel ?: isReplyToChannelDefault

    open val isResendable: Boolean
        get() = (createParams != null
                && ((sendingStatus == SendingStatus.CANCELED) ||
                (sendingStatus == SendingStatus.FAILED && SUPPORTED_CODES.contains(errorCode))))

    val isSilent: Boolean
        get() = deleted

    val isInitialized: Boolean
        get() = if (!::context.isInitialized || !::channelManager.isInitialized) {
            Logger.logw("lateinit properties are not initialized. Probably trying to do something that's not supported.($this)")
            false
        } else {
            true
        }

    fun applyParentMessage(parentMessage: BaseMessage): Boolean {
        Logger.logd("BaseMessage::applyParentMessage(). parentMessageId: ${parentMessage.messageId}")
        // A parent is applied only to a message whose parentMessageId equals its messageId; on a
        // mismatch nothing changes and false is returned.
        if (this.parentMessageId != parentMessage.messageId) {
            Logger.logw("parent is not applied : parentMessageId doesn't match")
            return false
        }
        val currentParentMessage = this.parentMessage
        // Keeps the newer parent. An incoming parent with an equal updatedAt still replaces the
        // current one.
        if (currentParentMessage != null && currentParentMessage.updatedAt > parentMessage.updatedAt) {
            Logger.logw("parent is not applied : parentMessage is older than current parent message")
            return false
        }
        this.parentMessage = parentMessage
        return true
    }

    fun addReaction(reaction: Reaction) {
        // Adding and removing lock on the reactions list itself, so a replaced list gets a
        // separate lock.
        synchronized(this.reactions) { this.reactions.add(reaction) }
    }

    fun removeReaction(reaction: Reaction) {
        synchronized(this.reactions) { this.reactions.remove(reaction) }
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is BaseMessage) return false
        if ((this.messageId != other.messageId) || channelUrl != other.channelUrl || createdAt != other.createdAt) return false
        // Messages match on messageId, channelUrl and createdAt. messageType is compared only when
        // both ids are 0, so two unsent messages created at the same instant in one channel stay
        // distinct unless their types also match.
        return if (this.messageId != 0L || other.messageId != 0L) true else this.messageType == other.messageType
    }

    override fun hashCode(): Int {
        return HashUtil.hash(messageId, channelUrl, createdAt, messageType)
    }

    fun applyReactionEvent(reactionEvent: ReactionEvent): Boolean {
        if (this.messageId != reactionEvent.messageId) return false
        val reaction = findExtra(reactionEvent.key)
        when {
            // merge must report a change before it counts. If a DELETE leaves no userIds, the
            // reaction is removed completely.
            reaction != null && reaction.merge(reactionEvent) -> {
                if (reactionEvent.operation == ReactionOperation.DELETE && reaction.userIds.isEmpty()) {
                    removeReaction(reaction)
                }
                return true
            }

            // An unknown key creates a reaction only for ADD. A DELETE for a missing reaction
            // returns false.
            reaction == null && reactionEvent.operation == ReactionOperation.ADD -> {
                addReaction(Reaction(reactionEvent))
                return true
            }
            else -> return false
        }
    }

    fun serialize(): ByteArray {
        return MessageSerialization.serialize(this)
    }

    fun applyThreadInfoUpdate(threadInfoUpdateEvent: ThreadInfoUpdateEvent): Boolean {
        if (threadInfoUpdateEvent.messageId != this.messageId || !this.isInitialized) return false
        return if (threadInfoUpdateEvent.threadInfo != null) {
            // A missing ThreadInfo is created before merging. An event without threadInfo still
            // counts as applied and returns true.
            this.threadInfo = this.threadInfo ?: ThreadInfo(this.context)
            this.threadInfo?.merge(threadInfoUpdateEvent.threadInfo) == true
        } else {
            true
        }
    }

    fun copyMetaArrays(): List<MessageMetaArray> {
        // The snapshot list stays unchanged by later changes to the meta arrays.
        return resolveMetaArrays().toList()
    }

    // Everything the filter excludes is cleared on this instance in place; included parts are left
    // as they are.
    open fun clearByFilter(filter: MessagePayloadFilter) {
        if (!filter.includeMetaArray) {
            resolveMetaArrays().clear()
        }
        if (!filter.includeReactions) {
            this.reactions.clear()
        }
        if (!filter.includeThreadInfo) {
            this.threadInfo = null
        }
        if (!filter.includeParentMessageInfo) {
            this.parentMessage = null
        }
    }

    val mentionedUserIds: List<String>
        get() = createParams?.mentionedUserIds?.toList()
            ?: scheduledInfo?.createParams?.mentionedUserIds?.toList()
            ?: if (sendingStatus.isFromServer) {
                mentionedUsers.filter { it.userId.isNotEmpty() }.map { it.userId }
            } else {
                mentionedUserIdList.toList()
            }

    // Mentioned users are refreshed with the cached channel's member info when enabled.
    val mentionedUsers: List<User2>
        get() {
            val users = createParams?.mentionedUsers ?: mentionedUserList.toList()
            if (isInitialized && context.options.useMemberInfoInMessage) {
                val groupChannel = channelManager.channelCache.getChannel(channelUrl) as? GroupChannel
                if (groupChannel != null) {
                    for (user in users) {
                        // Users who are not members of the cached group channel keep their stored
                        // properties. Open channels are never refreshed, because the cast gives
                        // null.
                        val member = groupChannel.getMember(user.userId) ?: continue
                        // This updates the listed User2 objects in place; the list itself is not
                        // rebuilt.
                        user.updateProperties(member)
                    }
                }
            }
            return users
        }

    fun describe(): String {
        return ("BaseMessage(reqId='" + requestId + '\''.toString() + ", requestId='" + messageType + '\''.toString() + ", messageId=" + messageId + ", message=" + message + ", sendingStatus=" + sendingStatus + ", createdAt=" + createdAt + ')'.toString())
    }

    override fun toString(): String {
        return "BaseMessage{" +
                "reqId='" + requestId + '\''.toString() +
                ", message='" + message + '\''.toString() +
                ", messageId=" + messageId +
                ", isReplyToChannel='" + isReplyToChannel + '\''.toString() +
                ", parentMessageId='" + parentMessageId + '\''.toString() +
                ", channelUrl='" + channelUrl + '\''.toString() +
                ", channelType='" + channelType + '\''.toString() +
                ", data='" + this.data + '\''.toString() +
                ", customType='" + this.customType + '\''.toString() +
                ", createdAt=" + createdAt +
                ", updatedAt=" + updatedAt +
                ", mentionType=" + this.mentionType +
                ", mentionedMessageTemplate=" + this.mentionedMessageTemplate +
                ", mentionedUserIds=" + mentionedUserIdList +
                ", mentionedUsers=" + this.mentionedUsers +
                ", metaArrays=" + resolveMetaArrays() +
                ", isGlobalBlocked=" + isEdited2 +
                ", errorCode=" + errorCode +
                ", isSilent=" + deleted +
                ", forceUpdateLastMessage=" + forceUpdateLastMessage +
                ", reactionList=" + this.reactions +
                ", sendingStatus=" + sendingStatus +
                ", messageSurvivalSeconds=" + type +
                ", threadInfo=" + threadInfo +
                ", sender=" + sender +
                ", ogMetaData=" + oGMetaData +
                ", isOperatorMessage=" + isOperator +
                ", parentMessage=" + parentMessage +
                '}'.toString()
    }

    open fun toJson(): JsonObject {
        val jsonObject = JsonObject()
        jsonObject.addProperty("channel_url", channelUrl)
        jsonObject.addProperty("channel_type", channelType.value)
        jsonObject.putJsonValue("req_id", requestId)
        jsonObject.addProperty("message_id", messageId)
        jsonObject.addProperty("parent_message_id", parentMessageId)
        jsonObject.addProperty("created_at", createdAt)
        jsonObject.addProperty("updated_at", updatedAt)
        jsonObject.addProperty("message", message)
        jsonObject.addProperty("data", this.data)
        jsonObject.addProperty("custom_type", this.customType)
        jsonObject.addProperty("mention_type", this.mentionType.value)
        jsonObject.putJsonValue("mentioned_message_template", this.mentionedMessageTemplate)
        jsonObject.addProperty("message_survival_seconds", type)
        jsonObject.addProperty("is_global_block", isEdited2)
        jsonObject.addProperty("error_code", errorCode)
        jsonObject.putJsonValue("thread_info", threadInfo?.toJson())
        jsonObject.addProperty("is_op_msg", isOperator)
        jsonObject.addProperty("request_state", sendingStatus.value)
        jsonObject.addProperty("is_reply_to_channel", isReplyToChannel)
        jsonObject.putJsonValue("user", sender?.toJson())
        // This writes the stored mention lists, not the values from create params. The
        // putCollectionIfNotEmpty calls leave empty lists out of the JSON entirely.
        jsonObject.putCollectionIfNotEmpty("mentioned_user_ids", mentionedUserIdList.toList())
        jsonObject.putCollectionIfNotEmpty(
            key = "mentioned_users",
            collection = mentionedUserList.toList().map { it.toJson() })
        jsonObject.putCollectionIfNotEmpty(
            key = "reactions",
            collection = this.reactions.toList().map { it.toJson() })
        jsonObject.putCollectionIfNotEmpty(
            key = "sorted_metaarray",
            collection = resolveMetaArrays().map { it.toJson() }
        )
        jsonObject.putJsonValue("og_tag", oGMetaData?.toJson())
        jsonObject.putJsonValue("apple_critical_alert_options", appleCriticalAlertOptions?.toJson())
        jsonObject.putJsonValue("parent_message_info", this.parentMessage?.toJson())
        jsonObject.addProperty("auto_resend_registered", isAutoResendRegistered)
        // Scheduled fields are added only when scheduledInfo is present.
        scheduledInfo?.appendToJson(jsonObject)
        jsonObject.addProperty("silent", deleted)
        jsonObject.addProperty("force_update_last_message", forceUpdateLastMessage)
        jsonObject.putJsonValue("message_events", extra?.toJson())
        return jsonObject
    }

    fun getErrorCodeIfFailed(): Int {
        // errorCode is reported only while the status is FAILED; every other status yields 0.
        return if (sendingStatus == SendingStatus.FAILED) errorCode else 0
    }
}
