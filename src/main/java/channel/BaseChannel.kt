package channel

import app.ClientContext
import app.broadcast.ChannelCacheHandler
import app.channel.update.MessageChunk
import app.channel.update.MessageRepository
import app.chat.member.Member
import app.chat.member.MemberState
import app.chat.member.User
import app.callback.MessagesHandler
import app.callback.UserMessageHandler
import app.core3.ApiResponse
import app.core3.Either
import app.core3.dispatchIfNotNull
import app.error2.MalformedDataException
import app.message.SendingStatus
import app.message.UserMessage
import app.request2.MessageListRequest
import chat.command.MessageCommand
import chat.params.MessageListParams
import chat.params.UserMessageCreateParams
import app.message.BaseMessage
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import serialization.GsonHolder

/**
 * A chat channel as the chat service describes it (a group channel: GroupChannel, or an open
 * channel: OpenChannel), read from the service's JSON (readFromJson) and kept by the channel
 * cache (app.broadcast.ChannelCacheHandler). The columns of DbManager's channel table are its
 * fields.
 */
abstract class BaseChannel(val channelManager: ChannelCacheHandler) {
    /** The channel of the service's JSON [obj] (OpenChannel), with the message manager it sends through. */
    constructor(context: ClientContext, messageManager: MessageRepository, channelManager: ChannelCacheHandler, obj: JsonObject) : this(channelManager) {
        ownMessageManager = messageManager
    }

    private var ownMessageManager: MessageRepository? = null

    /** Sends, lists and changes this channel's messages (app.channel.update.MessageSender). */
    val messageManager: MessageRepository
        get() = ownMessageManager ?: channelManager.messageManager

    val context: ClientContext
        get() = channelManager.context

    var url: String = ""
        protected set
    var name: String = ""
        protected set
    private var coverUrl: String = ""
    private var data: String = ""
    var createdAt: Long = 0L
        protected set
    var isFrozen: Boolean = false
        protected set
    var isEphemeral: Boolean = false
        protected set
    var isSuper: Boolean = false
        protected set
    var isBroadcast: Boolean = false
        protected set
    var isPublic: Boolean = false
        protected set
    var isExclusive: Boolean = false
        protected set
    var memberCount: Int = 0
        protected set
    var membershipState: MemberState = MemberState.NONE
        protected set
    /** The range of this channel's messages that the local cache holds. */
    var messageChunk: MessageChunk? = null
        protected set
    private var unreadMessageCount: Int = 0
    var lastReadTimestamp: Long = 0L
        protected set
    var lastMessage: BaseMessage? = null
        protected set

    /** The channel's cached copy is older than the service's (reconnected since). */
    var isDirty: Boolean = false

    private val members = mutableListOf<Member>()

    open val channelType: GroupType
        get() = if (this is OpenChannel) GroupType.OPEN else GroupType.GROUP

    val isGroupChannel: Boolean
        get() = channelType == GroupType.GROUP

    val isOpenChannel: Boolean
        get() = channelType == GroupType.OPEN

    val isGroupAndNotEphemeral: Boolean
        get() = isGroupChannel && !isEphemeral

    fun getCoverUrl(): String = coverUrl

    fun getData(): String = data

    fun getMemberList(): List<Member> = synchronized(members) { members.toList() }

    fun getMember(userId: String): Member? = getMemberList().firstOrNull { it.userId == userId }

    fun getUnreadMessageCount(): Int = unreadMessageCount

    /**
     * Takes [chunk] as the cached range, or widens the range held already by it
     * (MessageChunk.merge); false when [chunk] is null or does not touch the held range
     * (app.channel.update.MessageSync then stops loading).
     */
    @Synchronized
    fun updateMessageChunk(chunk: MessageChunk?): Boolean {
        if (chunk == null) return false
        val current = messageChunk ?: run {
            messageChunk = chunk
            return true
        }
        return current.merge(chunk)
    }

    fun resetMessageChunk() {
        messageChunk = null
    }

    fun increaseUnreadMessageCount() {
        unreadMessageCount++
    }

    /** The current user's role here, which a message being sent records (MessageMetadata). */
    val channelInfo: MemberRole
        get() = getOperatorRole()

    /** Reads the service's JSON of the channel. */
    open fun readFromJson(obj: JsonObject) {
        obj.string("channel_url")?.let { url = it }
        obj.string("name")?.let { name = it }
        obj.string("cover_url")?.let { coverUrl = it }
        obj.string("data")?.let { data = it }
        obj.long("created_at")?.let { createdAt = it }
        obj.bool("freeze")?.let { isFrozen = it }
        obj.bool("is_ephemeral")?.let { isEphemeral = it }
        obj.bool("is_super")?.let { isSuper = it }
        obj.bool("is_broadcast")?.let { isBroadcast = it }
        obj.bool("is_public")?.let { isPublic = it }
        obj.bool("is_exclusive")?.let { isExclusive = it }
        obj.long("member_count")?.let { memberCount = it.toInt() }
        obj.string("member_state")?.let { membershipState = MemberState.fromValue(it) }
        obj.long("unread_message_count")?.let { unreadMessageCount = it.toInt() }
        obj.long("last_read_at")?.let { lastReadTimestamp = it }
        (obj.get("members") as? JsonArray)?.let { array ->
            synchronized(members) {
                members.clear()
                array.filterIsInstance<JsonObject>().forEach { members.add(Member(context, it)) }
            }
        }
        (obj.get("last_message") as? JsonObject)?.let {
            lastMessage = BaseMessage.createMessage(context, channelManager, it, url, channelType)
        }
    }

    /** The channel as the service's JSON, which readFromJson reads back. */
    open fun toJson(): JsonObject = JsonObject().apply {
        addProperty("channel_url", url)
        addProperty("name", name)
        addProperty("cover_url", coverUrl)
        addProperty("data", data)
        addProperty("created_at", createdAt)
        addProperty("freeze", isFrozen)
        addProperty("is_ephemeral", isEphemeral)
        addProperty("is_super", isSuper)
        addProperty("is_broadcast", isBroadcast)
        addProperty("is_public", isPublic)
        addProperty("is_exclusive", isExclusive)
        addProperty("member_count", memberCount)
        addProperty("member_state", membershipState.value)
        addProperty("unread_message_count", unreadMessageCount)
        addProperty("last_read_at", lastReadTimestamp)
        add("members", JsonArray().also { array -> getMemberList().forEach { array.add(it.toJson()) } })
        lastMessage?.let { add("last_message", it.toJson()) }
    }

    /**
     * Sends [message] as a user message of this channel through the message manager
     * (MessageSender) and gives back the pending message at once; [handler] gets the message as
     * the service acked it, or the failed copy and the error, on the main thread.
     */
    fun sendUserMessage(message: String, handler: UserMessageHandler?): UserMessage =
        messageManager.sendUserMessage(this, UserMessageCreateParams(message)) { sent, e ->
            dispatchIfNotNull(handler) { it.onResult(sent, e) }
        }

    /** The channel's messages around [ts] as [params] asks (the service's message list). */
    fun getMessagesByTimestamp(ts: Long, params: MessageListParams, handler: MessagesHandler?) {
        val request = MessageListRequest(
            isOpenChannel, url, 0L, Either.Right(ts), params, params.replyType, params.showSubchannelMessagesOnly
        )
        context.requestQueue.send(request) { response ->
            when (response) {
                is ApiResponse.Success -> {
                    val messages = (response.value.get("messages") as? JsonArray)?.filterIsInstance<JsonObject>()?.mapNotNull {
                        BaseMessage.createMessage(context, channelManager, it, url, channelType)
                    } ?: emptyList()
                    dispatchIfNotNull(handler) { it.onResult(messages, null, false, null, null) }
                }
                is ApiResponse.Failure -> dispatchIfNotNull(handler) { it.onResult(null, null, false, null, response.exception) }
            }
        }
    }

    /** Takes a newer message as the channel's last one; false when [message] is not newer. */
    fun updateLastMessage(message: BaseMessage): Boolean {
        val last = lastMessage
        if (last != null && last.createdAt > message.createdAt) return false
        lastMessage = message
        return true
    }

    /** Takes the operators of an update newer than [updateTs]'s predecessor (OpenChannel keeps them). */
    open fun updateOperatorsTimestamp(operators: List<User>, updateTs: Long): Boolean {
        if (updateTs < operatorsUpdatedAt) return false
        operatorsUpdatedAt = updateTs
        return true
    }

    private var operatorsUpdatedAt = 0L

    open fun getOperatorRole(): MemberRole = MemberRole.NONE

    /** The channel as bytes for the local cache's serialized_data column (deserialize reads it). */
    fun serialize(): ByteArray {
        val json = toJson().apply { addProperty("channel_type", channelType.value) }
        return GsonHolder.gson.toJson(json).toByteArray(Charsets.UTF_8)
    }

    open fun toDebugString(): String = "BaseChannel{url='$url', name='$name', createdAt=$createdAt}"

    override fun toString(): String = toDebugString()

    companion object {
        /** The channel that serialize wrote, or null when the bytes are not one. */
        fun deserialize(bytes: ByteArray?): BaseChannel? {
            val json = try {
                JsonParser.parseString(String(bytes ?: return null, Charsets.UTF_8)).asJsonObject
            } catch (e: Exception) {
                return null
            }
            val manager = app.sendbird.main.SendbirdChat.chatMain.localCacheManager
            return manager.parseChannel(GroupType.fromValue(json.string("channel_type")), json, fromSync = false)
        }

        fun fromBytes(bytes: ByteArray?): BaseChannel? = deserialize(bytes)

        private fun JsonObject.element(key: String): JsonElement? = get(key)?.takeIf { it.isJsonPrimitive }

        fun JsonObject.string(key: String): String? = element(key)?.asString

        fun JsonObject.long(key: String): Long? = try {
            element(key)?.asLong
        } catch (e: Exception) {
            null
        }

        fun JsonObject.bool(key: String): Boolean? = try {
            element(key)?.asBoolean
        } catch (e: Exception) {
            null
        }
    }
}
