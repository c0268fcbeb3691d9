package app.message

import app.ClientContext
import app.broadcast.ChannelCacheHandler
import app.chat.member.MessageMetadata
import app.chat.member.User2
import app.json.JsonDeserializer
import app.log.Logger
import app.scheduled.ScheduledInfo
import app.sendbird.main.SendbirdChat
import channel.GroupType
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
        /**
         * Every code here also appears in SUPPORTED_CODES, so a failure code is always a supported
         * one.
         */
        private val failureErrorCodes: Set<Int> = setOf(
            800101,
            800200,
            800210
        )

        val deserializer: JsonDeserializer<BaseMessage> = object : JsonDeserializer<BaseMessage>() {
            override fun deserialize(jsonObject: JsonObject): BaseMessage? {
                // A payload without a string channel_url yields null instead of a message, so
                // callers must handle a null result.
                val channelUrl = jsonObject.getString("channel_url") ?: return null
                val channelType = GroupType.fromValue(jsonObject.getString("channel_type"))
                // The current user and connection state are read at the moment of parsing, not
                // when the JSON was produced.
                return createFromJson(SendbirdChat.getMainWithLogging(false).currentUser, SendbirdChat.getMainWithLogging(false).connectionState, jsonObject, channelUrl, channelType)
            }

            // For output to parse back, toJson must write channel_url, since deserialize returns
            // null without it.
            override fun serialize(instance: BaseMessage): JsonObject {
                return instance.toJson()
            }
        }

        // Reads [key] as a string; returns null when it is absent, JSON null or not a string.
        private fun JsonObject.getString(key: String): String? {
            // A missing key returns null before get is called, so absent and unreadable values
            // look the same to callers.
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
                // Any exception while reading, including a failed cast, is logged and becomes null
                // rather than reaching the caller.
                Logger.debugThrowableDefault(e)
                null
            }
        }
    }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    internal lateinit var channel: ClientContext
    internal lateinit var channelManager: ChannelCacheHandler
    @JvmField
    var position = 0
    private var appleCriticalAlertOptions: AppleCriticalAlertOptions? = null
    @JvmField
    val mentionedUserIds: MutableList<String> = mutableListOf()
    private val mentionedUsers = mutableListOf<User2>()
    val reactions = mutableListOf<Reaction>()
    private var requestId = ""
    private val metaArrays = mutableListOf<MessageMetaArray>()
    var channelType = GroupType.GROUP
        private set
    var channelUrl2 = ""
        private set
    private var data = ""
    private var customType: String = ""
    private var mentionType = MentionType.USERS
    @JvmField
    var sendingStatus = SendingStatus.NONE
    var updatedAt: Long = 0
        private set
    private var updatedAt2: Long = 0

    var extraData: DeveloperAdapter? = null
    private var isOperator = false
    private var isEdited = false
    var errorCode = 0
        private set
    @JvmField
    var sender: MessageMetadata? = null
    var errorMessage: String? = null
    var threadInfo: PreferenceHelper? = null
    var scheduledInfo: ScheduledInfo? = null
    var isFlagged = false

    @JvmField
    var parentMessage: BaseMessage? = null
    @JvmField
    var autoResendRegistered = false
    @JvmField
    var isDeleted = false
    var forceUpdateLastMessage = false

    @JvmField
    var extra: FontRes? = null
}
