package app.message

import app.ClientContext
import app.broadcast.ChannelCacheHandler
import app.callback.ChannelMessageHandler
import app.chat.member.MessageMetadata
import app.chat.member.User
import app.core3.ApiResponse
import app.core3.dispatchIfNotNull
import app.error2.MalformedDataException
import app.error2.SendbirdException
import serialization.JsonDeserializer
import app.log.Logger
import app.scheduled.ScheduledInfo
import app.sendbird.main.SendbirdChat
import channel.BaseChannel
import channel.GroupType
import chat.params.BaseMessageCreateParams
import app.core3.HashUtil
import channel.MemberRole
import filter.MessagePayloadFilter
import chat.command.BaseCommand
import command.Command
import chat.params.FileMessageCreateParams
import chat.params.UserMessageCreateParams
import app.core3.nextRequestId
import exception.IllegalCommandTypeException
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

abstract class BaseMessage(
    @JvmField var channelUrl: String,
    @JvmField var messageId: Long,
    @JvmField var createdAt: Long,
) {
    companion object {
        val SUPPORTED_CODES: Set<Int> = setOf(
            800101,
            800120,
            800180,
            800200,
            800210,
            800400
        )
        private val failureErrorCodes: Set<Int> = setOf(
            800101,
            800200,
            800210
        )

        val deserializer: JsonDeserializer<BaseMessage> = object : JsonDeserializer<BaseMessage>() {
            override fun deserialize(jsonObject: JsonObject): BaseMessage? {
                val channelUrl = jsonObject.getString("channel_url") ?: return null
                val channelType = GroupType.fromValue(jsonObject.getString("channel_type"))
                val main = SendbirdChat.getMainWithLogging(false)
                return createMessage(main.context, main.localCacheManager, jsonObject, channelUrl, channelType)
            }

            override fun serialize(instance: BaseMessage): JsonObject {
                return instance.toJson()
            }
        }

        /**
         * The message of a received command or of the service's JSON: "ADMM"/"AEDI"/"BRDM" an
         * AdminMessage, "MESG"/"MEDI" a UserMessage, "FILE"/"FEDI" a FileMessage.
         */
        fun createMessage(context: ClientContext, channelManager: ChannelCacheHandler, messageType: String, payload: JsonObject): BaseMessage? {
            return try {
                when (messageType) {
                    "ADMM", "AEDI", "BRDM" -> AdminMessage(context, channelManager, payload)
                    "MESG", "MEDI" -> UserMessage(context, channelManager, payload)
                    "FILE", "FEDI" -> FileMessage(context, channelManager, payload)
                    else -> {
                        Logger.warnDefault("Discard a command: $messageType")
                        null
                    }
                }
            } catch (e: Exception) {
                Logger.debugWithThrowableDefault("createMessage() messageType=$messageType, payload=$payload", e)
                null
            }
        }

        /** The message of the service's JSON ("type": MESG, FILE, ADMM...) in [channelUrl]. */
        fun createMessage(
            context: ClientContext,
            channelCache: ChannelCacheHandler,
            message: JsonObject,
            channelUrl: String,
            channelType: GroupType
        ): BaseMessage? {
            if (!message.has("channel_url")) message.addProperty("channel_url", channelUrl)
            if (!message.has("channel_type")) message.addProperty("channel_type", channelType.value)
            return createMessage(context, channelCache, message.getString("type") ?: "MESG", message)
        }

        /**
         * A parent message with its replies, from the service's answer "messages" (the parent
         * first), to [handler].
         */
        fun handleParentResponse(
            parent: BaseMessage,
            handler: ChannelMessageHandler?,
            apiResult: ApiResponse<JsonObject>
        ) {
            if (apiResult is ApiResponse.Success) {
                val messageJsonArray = (apiResult.value.get("messages") as? JsonArray)
                    ?.mapNotNull { it as? JsonObject } ?: emptyList()
                try {
                    val parentMessage = messageJsonArray.firstOrNull()?.let {
                        createMessage(parent.context, parent.channelManager, it, parent.channelUrl, parent.channelType)
                    } ?: throw MalformedDataException("Failed to parse parentMessage. response=${messageJsonArray.firstOrNull()}")
                        .also { Logger.w(it.message) }

                    val otherMessages = messageJsonArray.drop(1).mapNotNull { json ->
                        createMessage(parent.context, parent.channelManager, json, parent.channelUrl, parent.channelType)
                    }

                    dispatchIfNotNull(handler) { it.onResult(parentMessage, otherMessages, null) }
                } catch (e: SendbirdException) {
                    dispatchIfNotNull(handler) { it.onResult(null, null, e) }
                }
            } else if (apiResult is ApiResponse.Failure) {
                dispatchIfNotNull(handler) { it.onResult(null, null, apiResult.exception) }
            }
        }

        /** The message that serialize wrote, or null when the bytes are not one. */
        fun deserialize(bytes: ByteArray?): BaseMessage? = deserializer.fromBytes(bytes)

        fun fromBytes(bytes: ByteArray?): BaseMessage? = deserialize(bytes)

        /**
         * The pending message of [params] in [channel]: user and file params build a message; any
         * other subtype throws IllegalCommandTypeException.
         */
        fun createPendingMessage(
            context: ClientContext,
            channelManager: ChannelCacheHandler,
            channel: BaseChannel,
            params: BaseMessageCreateParams
        ): BaseMessage = when (params) {
            is UserMessageCreateParams -> UserMessage(context, channelManager, channel, params)
            is FileMessageCreateParams -> FileMessage(
                context, channelManager, channel, nextRequestId(), System.currentTimeMillis(),
                MessageMetadata.from(context.user, channel.channelInfo), params
            )
            else -> throw IllegalCommandTypeException()
        }

        fun getCodes(): Set<Int> = SUPPORTED_CODES

        /** [message] was sent by the user [userId]; an empty id, no message or no sender never matches. */
        fun isSentBy(message: BaseMessage?, userId: String): Boolean {
            if (userId.isNotEmpty() && message != null) {
                val sender = message.sender
                return sender != null && userId == sender.userId
            }
            return false
        }

        /** [message] was sent by [user]; a null user gives false. */
        fun isSentByUser(message: BaseMessage?, user: User?): Boolean {
            val userId = user?.userId ?: return false
            return isSentBy(message, userId)
        }

        fun createFromBytes(data: ByteArray?): BaseMessage? = deserialize(data)

        /**
         * A copy of [msg] through its JSON, with the main instance's context and channel manager,
         * not the ones held by msg.
         */
        fun recreate(msg: BaseMessage): BaseMessage? {
            val main = SendbirdChat.getMainWithLogging(false)
            return createFromJson(main.context, main.localCacheManager, msg.toJson(), msg.channelUrl, msg.channelType)
        }

        /**
         * The message of the service's JSON, whose "type" must be a string; the object's
         * channel_url and channel_type are overwritten (a null channelType stored as GROUP).
         */
        fun createFromJson(
            context: ClientContext,
            channelManager: ChannelCacheHandler,
            obj: JsonObject,
            channelUrl: String,
            channelType: GroupType?
        ): BaseMessage? {
            obj.addProperty("channel_url", channelUrl)
            obj.addProperty("channel_type", channelType?.value ?: GroupType.GROUP.value)
            val messageType = obj.getString("type")
            if (messageType == null) {
                Logger.warnDefault("createMessage() with unknown message type : $obj")
                return null
            }
            return createMessage(context, channelManager, messageType, obj)
        }

        /** The message of a received command (its type's code), marked SUCCEEDED; null for anything but a BaseCommand. */
        fun createFromCommand(context: ClientContext, channelManager: ChannelCacheHandler, command: Command?): BaseMessage? {
            if (command !is BaseCommand) return null
            return createMessage(context, channelManager, command.commandType.name, command.json)
                ?.also { it.setSendingStatus(SendingStatus.SUCCEEDED) }
        }

        /** A new object with [message]'s fields (through its JSON), or null when it can't be read. */
        fun copyOrNull(message: BaseMessage?): BaseMessage? = message?.let {
            createMessage(it.context, it.channelManager, it.toJson(), it.channelUrl, it.channelType)
        }

        private fun JsonObject.getString(key: String): String? {
            if (!has(key)) return null
            return try {
                when (get(key)) {
                    is JsonPrimitive -> {
                        val value: JsonElement = get(key)
                        try {
                            value.asString
                        } catch (e: Exception) {
                            if (value !is JsonNull) {
                                Logger.devfDefault("Json parse expected : " + String::class.java.simpleName + ", actual: " + value)
                            }
                            null
                        }
                    }
                    is JsonObject -> get(key) as String
                    is JsonArray -> get(key) as String
                    else -> null
                }
            } catch (e: Exception) {
                Logger.debugThrowableDefault(e)
                null
            }
        }

        private fun JsonObject.getLong(key: String): Long? = try {
            get(key)?.takeIf { it.isJsonPrimitive }?.asLong
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var context: ClientContext
    lateinit var channelManager: ChannelCacheHandler
    @JvmField
    var position = 0
    @JvmField
    val mentionedUserIds: MutableList<String> = mutableListOf()
    private val reactions = mutableListOf<Reaction>()
    open val requestId: String
        get() = requestId2
    private var requestId2 = ""
    var channelType = GroupType.GROUP
        private set
    var message: String = ""
        protected set
    var data = ""
        protected set
    var customType: String = ""
        protected set
    var mentionType = MentionType.USERS
        protected set
    private var status = SendingStatus.NONE
    open val sendingStatus: SendingStatus
        get() = status
    var updatedAt: Long = 0
        private set
    var errorCode = 0
    @JvmField
    var sender: User? = null
    var messageMetadata: MessageMetadata? = null
    var scheduledInfo: ScheduledInfo? = null
    var errorMessage: String? = null
    @JvmField
    var parentMessageId = 0L
    @JvmField
    var parentMessage: BaseMessage? = null
    @JvmField
    var autoResendRegistered = false
    /** A reply that also shows in the channel (the message's "reply_to_channel"). */
    var isReplyToChannel = false
        protected set
    @JvmField
    var isDeleted = false
    var forceUpdateLastMessage = false
    private var retryCount = 0

    /** The time the message was sent, which the app's chat rows show (createdAt). */
    val createdAt2: Long
        get() = createdAt

    /** The message of the service's JSON (or of a received command's payload). */
    constructor(context: ClientContext, channelManager: ChannelCacheHandler, obj: JsonObject) : this(
        obj.getString("channel_url") ?: "",
        obj.getLong("msg_id") ?: obj.getLong("message_id") ?: 0L,
        obj.getLong("created_at") ?: obj.getLong("ts") ?: 0L
    ) {
        this.context = context
        this.channelManager = channelManager
        channelType = GroupType.fromValue(obj.getString("channel_type"))
        message = obj.getString("message") ?: ""
        data = obj.getString("data") ?: ""
        customType = obj.getString("custom_type") ?: ""
        requestId2 = obj.getString("request_id") ?: obj.getString("req_id") ?: ""
        updatedAt = obj.getLong("updated_at") ?: 0L
        parentMessageId = obj.getLong("parent_message_id") ?: 0L
        isReplyToChannel = obj.get("reply_to_channel")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false
        if (obj.getString("mention_type") == MentionType.CHANNEL.value) mentionType = MentionType.CHANNEL
        (obj.get("mentioned_user_ids") as? JsonArray)?.forEach { if (it.isJsonPrimitive) mentionedUserIds.add(it.asString) }
        sender = (obj.get("user") as? JsonObject)?.let { User(context, it) }
        threadInfo = obj.get("thread_info") as? JsonObject
        status = if (messageId > 0) SendingStatus.SUCCEEDED else SendingStatus.NONE
    }

    /** A message being sent in [channel], before the service has answered it. */
    constructor(
        context: ClientContext,
        channelManager: ChannelCacheHandler,
        channel: BaseChannel,
        requestId: String,
        createdAt: Long,
        metadata: MessageMetadata?,
        sendingStatus: SendingStatus
    ) : this(channel.url, 0L, createdAt) {
        this.context = context
        this.channelManager = channelManager
        channelType = channel.channelType
        requestId2 = requestId
        messageMetadata = metadata
        sender = context.user
        status = sendingStatus
        // isOperator is a snapshot of the channel's role at construction time.
        isOperator = channel.channelInfo == MemberRole.OPERATOR
    }

    /** "MESG", "FILE" or "ADMM": the command code of the message's kind. */
    open val messageType: String
        get() = when (this) {
            is UserMessage -> "MESG"
            is FileMessage -> "FILE"
            else -> "ADMM"
        }

    open val type: Int
        get() = 0

    /** A failed message that may be sent again. */
    open val isResendable: Boolean
        get() = sendingStatus == SendingStatus.FAILED && errorCode in failureErrorCodes

    open fun setSendingStatus(status: SendingStatus) {
        this.status = status
    }

    open fun setRetryCount(i: Int) {
        retryCount = i
    }

    open fun resolveThreadInfo(): MessageMetadata? = messageMetadata

    /** The parameters a pending message was created with; null once the service has it. */
    open fun createParams(): BaseMessageCreateParams? = null

    /** The reply thread's info waits for the parent message (none is kept here). */
    val isThreadInfoPending: Boolean
        get() = false

    fun replaceParentMessage(parent: BaseMessage) {
        parentMessage = parent
    }

    val isAutoResendRegistered: Boolean
        get() = autoResendRegistered

    /** The critical-alert options of the push sent with the message; a pending message's come from its create params. */
    var appleCriticalAlertOptions: AppleCriticalAlertOptions? = null
        get() = createParams()?.appleCriticalAlertOptions ?: field

    /** The reply thread's info (its "thread_info": reply count, last reply) as the service last sent it. */
    var threadInfo: JsonObject? = null

    /** Sent by an operator of the channel (the sender's role in its metadata). */
    var isOperator = false

    fun setOperatorMessage(operator: Boolean) {
        isOperator = operator
    }

    /** A failed message that the auto-resender may send again. */
    val isFailedRetryable: Boolean
        get() = isResendable && sendingStatus == SendingStatus.FAILED && failureErrorCodes.contains(errorCode)

    /** errorCode while the status is FAILED; every other status yields 0. */
    val errorCodeIfFailed: Int
        get() = if (sendingStatus == SendingStatus.FAILED) errorCode else 0

    /** The message as bytes for the local cache's serialized_data column (deserialize reads it). */
    fun serialize(): ByteArray = deserializer.toBytes(this)

    fun isGroupChannel(): Boolean = channelType == GroupType.GROUP

    fun getSender(): User? = sender

    fun getParentMessage(): BaseMessage? = parentMessage

    fun getReaction(key: String): Reaction? = synchronized(reactions) { reactions.firstOrNull { it.key == key } }

    fun getReactions(): List<Reaction> = synchronized(reactions) { reactions.toList() }

    /** Takes a received reaction change; false when it is not this message's. */
    fun applyReactionEvent(event: ReactionEvent): Boolean {
        if (event.messageId != messageId) return false
        synchronized(reactions) {
            val reaction = reactions.firstOrNull { it.key == event.key }
            when {
                reaction != null -> {
                    reaction.apply(event)
                    if (event.operation == ReactionOperation.DELETE && reaction.userIds.isEmpty()) reactions.remove(reaction)
                }
                event.operation == ReactionOperation.ADD -> reactions.add(Reaction(event))
                else -> return false
            }
        }
        return true
    }

    val isOpenChannel: Boolean
        get() = channelType == GroupType.OPEN

    val isSilent: Boolean
        get() = isDeleted

    /** context and channelManager are set (a message of the service or a pending one). */
    val isInitialized: Boolean
        get() = if (!::context.isInitialized || !::channelManager.isInitialized) {
            Logger.logw("lateinit properties are not initialized. Probably trying to do something that's not supported.($this)")
            false
        } else {
            true
        }

    /** The current user is mentioned: by a channel-wide mention, or by user id; never in their own message. */
    val isMentionedCurrentUser: Boolean
        get() {
            if (!isInitialized) return false
            val currentUser = context.user
            if (isSentByUser(this, currentUser)) return false
            if (mentionType != MentionType.CHANNEL) {
                return mentionedUserIds.any { it == currentUser?.userId }
            }
            return true
        }

    /**
     * Takes [parentMessage] as this reply's parent when it is the one named (parentMessageId) and
     * not older than the parent kept; false otherwise.
     */
    fun applyParentMessage(parentMessage: BaseMessage): Boolean {
        Logger.logd("BaseMessage::applyParentMessage(). parentMessageId: ${parentMessage.messageId}")
        if (this.parentMessageId != parentMessage.messageId) {
            Logger.logw("parent is not applied : parentMessageId doesn't match")
            return false
        }
        val currentParentMessage = this.parentMessage
        // An incoming parent with an equal updatedAt still replaces the current one.
        if (currentParentMessage != null && currentParentMessage.updatedAt > parentMessage.updatedAt) {
            Logger.logw("parent is not applied : parentMessage is older than current parent message")
            return false
        }
        this.parentMessage = parentMessage
        return true
    }

    fun addReaction(reaction: Reaction) {
        synchronized(reactions) { reactions.add(reaction) }
    }

    fun removeReaction(reaction: Reaction) {
        synchronized(reactions) { reactions.remove(reaction) }
    }

    /** Clears on this instance what [filter] leaves out (reactions, thread info, parent message). */
    open fun clearByFilter(filter: MessagePayloadFilter) {
        if (!filter.includeReactions) synchronized(reactions) { reactions.clear() }
        if (!filter.includeThreadInfo) threadInfo = null
        if (!filter.includeParentMessageInfo) parentMessage = null
    }

    /**
     * Messages match on messageId, channelUrl and createdAt; messageType is compared only when both
     * ids are 0.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is BaseMessage) return false
        if ((this.messageId != other.messageId) || channelUrl != other.channelUrl || createdAt != other.createdAt) return false
        return if (this.messageId != 0L || other.messageId != 0L) true else this.messageType == other.messageType
    }

    override fun hashCode(): Int = HashUtil.hash(messageId, channelUrl, createdAt, messageType)

    fun describe(): String =
        "BaseMessage(reqId='$requestId', messageId=$messageId, message=$message, sendingStatus=$sendingStatus, createdAt=$createdAt)"

    /** Takes a received thread-info update of this message; false when it is another message's. */
    fun applyThreadInfoUpdate(event: PayloadParser): Boolean {
        if (event.messageId != messageId) return false
        event.threadInfo?.let { threadInfo = it }
        return true
    }

    fun setError(code: Int, message: String?) {
        errorCode = code
        errorMessage = message
    }

    open fun toJson(): JsonObject = JsonObject().apply {
        addProperty("channel_url", channelUrl)
        addProperty("channel_type", channelType.value)
        addProperty("msg_id", messageId)
        addProperty("created_at", createdAt)
        addProperty("updated_at", updatedAt)
        addProperty("message", message)
        addProperty("data", data)
        addProperty("custom_type", customType)
        addProperty("request_id", requestId2)
        addProperty("parent_message_id", parentMessageId)
        addProperty("mention_type", mentionType.value)
        add("mentioned_user_ids", JsonArray().also { array -> mentionedUserIds.forEach { array.add(it) } })
        sender?.let { add("user", it.toJson()) }
        threadInfo?.let { add("thread_info", it) }
    }

    override fun toString(): String =
        "BaseMessage{channelUrl='$channelUrl', messageId=$messageId, createdAt=$createdAt, " +
            "requestId='$requestId2', message='$message', sendingStatus=$sendingStatus}"
}
