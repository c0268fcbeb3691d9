package app.message

import android.util.Log
import app.ClientContext
import app.broadcast.ChannelCacheHandler
import app.chat.member.MessageMetadata
import app.chat.member.User2
import app.log.Logger
import app.sendbird.main.SendbirdChat
import channel.BaseChannel
import channel.GroupType
import channel.MemberRole
import chat.command.BaseCommand
import chat.params.BaseMessageCreateParams
import chat.params.FileMessageCreateParams
import chat.params.UserMessageCreateParams
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import command.Command
import serialization.JsonDeserializer
import exception.IllegalCommandTypeException

abstract class BaseMessage {
    lateinit var context: ClientContext

    lateinit var channelManager: ChannelCacheHandler

    var appleCriticalAlertOptions: AppleCriticalAlertOptions? = null

    val mentionedUserIds: MutableList<String> = mutableListOf()

    val mentionedUsers: MutableList<User2> = mutableListOf()

    val metaArrays: MutableList<MessageMetaArray> = mutableListOf()

    lateinit var requestId: String

    val reactions: MutableList<Reaction> = mutableListOf()

    lateinit var channelType: GroupType

    lateinit var customType: String

    lateinit var mentionType: MentionType

    private lateinit var sendingStatus: SendingStatus

    lateinit var channelUrl: String

    var createdAt: Long = 0

    var messageId: Long = 0

    var updatedAt: Long = 0

    var updatedAt2: Long = 0

    var threadInfo: PreferenceHelper? = null

    var isOperator: Boolean = false

    var isEdited: Boolean = false

    var sender: MessageMetadata? = null

    var errorMessage: String? = null

    var messageExtension: MessageExtension? = null

    var autoResendRegistered: Boolean = false

    var forceUpdateLastMessage: Boolean = false

    var messageDetail: MessageDetail? = null

    constructor(
        context: ClientContext,
        channelManager: ChannelCacheHandler,
        channel: BaseChannel,
        requestId: String,
        createdAt: Long,
        sender: MessageMetadata?,
        sendingStatus: SendingStatus
    ) : this(context, channelManager, JsonObject()) {
        // The primary constructor has just parsed an empty JsonObject, so these fields are set
        // from the channel afterwards.
        channelUrl = channel.url
        channelType = channel.channelType
        this.requestId = requestId
        this.createdAt = createdAt
        this.sender = sender
        // isOperator is a snapshot of the channel's role at construction time.
        isOperator = channel.channelInfo == MemberRole.OPERATOR
        setSendingStatus(sendingStatus)
    }

    abstract val messageType: String

    companion object {
        @JvmField
        val SUPPORTED_CODES: Set<Int> = emptySet()

        fun getCodes(): Set<Int> {
            return SUPPORTED_CODES
        }

        fun isSentBy(message: BaseMessage?, userId: String): Boolean {
            // An empty userId or a null message never matches, and neither does a message with no
            // sender.
            if (userId.isNotEmpty() && message != null) {
                val sender = message.sender
                return sender != null && userId == sender.userId
            }
            return false
        }

        fun isSentByUser(message: BaseMessage?, user: User2?): Boolean {
            // A null user, or a user without a userId, gives false.
            val userId = user?.userId ?: return false
            return isSentBy(message, userId)
        }

        @JvmStatic
        fun createFromBytes(data: ByteArray?): BaseMessage? {
            return JsonDeserializer.deserialize(getCompanion(), data) as BaseMessage?
        }

        @JvmStatic
        fun recreate(msg: BaseMessage): BaseMessage? {
            // This round-trips through toJson and uses the main instance's context and channel
            // manager, not the ones held by msg.
            return createFromJson(
                SendbirdChat.getMain().context,
                SendbirdChat.getMain().channelManager,
                msg.toJson(),
                msg.channelUrl,
                msg.channelType
            )
        }

        fun createFromJson(
            context: ClientContext,
            channelManager: ChannelCacheHandler,
            obj: JsonObject,
            channelUrl: String,
            channelType: GroupType?
        ): BaseMessage? {
            // This mutates the caller's object, overwriting any existing channel_url and
            // channel_type. A null channelType is stored as the GROUP value.
            obj.addProperty("channel_url", channelUrl)
            obj.addProperty("channel_type", channelType?.value ?: GroupType.GROUP.value)
            // The message type is only accepted when "type" holds a string
            val messageType: String? = if (obj.has("type")) {
                try {
                    when (obj["type"]) {
                        is JsonPrimitive -> {
                            val jsonElement = obj["type"]
                            try {
                                jsonElement.asString
                            } catch (e: Exception) {
                                if (jsonElement !is JsonNull) {
                                    Logger.warnDefault("Json parse expected : " + String::class.java.simpleName + ", actual: " + jsonElement)
                                }
                                null
                            }
                        }
                        is JsonObject -> obj["type"] as String
                        is JsonArray -> obj["type"] as String
                        else -> null
                    }
                } catch (e: Exception) {
                    Logger.debugThrowableDefault(e)
                    null
                }
            } else {
                null
            }
            // A missing, null or non-string type yields null here, and no message is built.
            if (messageType == null) {
                Logger.warnDefault("createMessage() with unknown message type : $obj")
                return null
            }
            return createMessage(context, channelManager, messageType, obj)
        }

        fun createFromCommand(context: ClientContext, channelManager: ChannelCacheHandler, command: Command?): BaseMessage? {
            // Anything other than a BaseCommand, including null, gives null.
            if (command !is BaseCommand) {
                return null
            }
            // The command type's enum name is used as the message type, so it must match one of
            // the codes in createMessage.
            val baseMessage = createMessage(context, channelManager, command.getCommandType().name, command.json)
            if (baseMessage != null) {
                // Messages built from a command are marked SUCCEEDED.
                baseMessage.setSendingStatus(SendingStatus.SUCCEEDED)
            }
            return baseMessage
        }

        fun createFromParams(
            context: ClientContext,
            channelManager: ChannelCacheHandler,
            channel: BaseChannel,
            params: BaseMessageCreateParams
        ): BaseMessage {
            // Only user and file params can build a message. Any other subtype throws
            // IllegalCommandTypeException.
            if (params is UserMessageCreateParams) {
                return UserMessage(context, channelManager, channel, params)
            } else if (params is FileMessageCreateParams) {
                return FileMessage(context, channelManager, channel, params)
            } else {
                throw IllegalCommandTypeException()
            }
        }

        fun createMessage(context: ClientContext, channelManager: ChannelCacheHandler, messageType: String, payload: JsonObject): BaseMessage? {
            return try {
                // Edit codes map to the same classes as the originals: "AEDI" to AdminMessage,
                // "MEDI" to UserMessage and "FEDI" to FileMessage.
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
                Logger.debugDefault("createMessage() exception=" + Log.getStackTraceString(e) + " messageType=" + messageType + ", payload=" + payload)
                null
            }
        }
    }
}
