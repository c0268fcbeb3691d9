package app.message

import chat.params.BaseMessageCreateParams
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import app.ClientContext
import app.broadcast.ChannelCacheHandler
import app.callback.ChannelMessageHandler
import app.chat.member.MessageMetadata
import app.chat.member.User2
import app.core3.ApiResponse
import app.core3.dispatchIfNotNull
import app.error2.MalformedDataException
import app.error2.SendbirdException
import app.log.Logger
import app.scheduled.ScheduledInfo
import channel.GroupChannel
import channel.GroupType

/**
 * State shared by every message kind. Getters that consult getMessageCreateParams prefer its
 * values whenever a subclass returns params, and fall back to the stored fields otherwise.
 */
abstract class BaseMessage {
    internal lateinit var mClient2: ClientContext
    internal lateinit var mChannel: ChannelCacheHandler
    internal var mErrorCode = 0
    internal val mMentionedUserIds: List<String>
    internal val mMentionedUsers: List<User2>
    internal val mReactionList: List<Reaction>
    private lateinit var mRequestId: String
    internal val mMetaArrays: List<MessageMetaArray>
    internal lateinit var mChannelType: GroupType
    private lateinit var mUserId: String
    var customType: String
        private set
    internal lateinit var mSendingStatus: SendingStatus
    internal lateinit var mMentionType: MentionType
    private lateinit var mChannelUrl: String
    internal var mCreatedAt = 0L
    internal var mParentMessageId = 0L
    private var mMessageId = 0L
    private var mSender: Sender? = null
    internal var mSilent = false
    internal var mReplyCount = 0
    internal var mMetadata: MessageMetadata? = null

    var data: String? = null
        protected set

    internal var mThreadInfo: ThreadInfo? = null
    internal var mScheduledInfo: ScheduledInfo? = null
    internal var mIsOperatorMessage = false
    internal var mParentMessage: BaseMessage? = null
    internal var mReplyToChannel = false
    internal var mForceUpdateLastMessage = false
    internal var mAutoResendRegistered = false
    internal var mExtension: MessageExtension? = null

    /**
     * Returns null here, so the base class always answers from its stored fields.
     */
    open fun getMessageCreateParams(): BaseMessageCreateParams? {
        return null
    }

    val createdAt: Long
        get() = mCreatedAt

    open fun getErrorCode(): Int {
        return mErrorCode
    }

    /**
     * Meta arrays of pending create params come first, then those of the scheduled info,
     * then the stored ones.
     */
    fun getMetaArrays(): List<MessageMetaArray> {
        // The first non-null source wins, so an empty list in the create params still hides the
        // scheduled and stored arrays.
        return getMessageCreateParams()?._metaArrays
            ?: mScheduledInfo?.scheduledMessageParams?.metaArrays?.toMutableList()
            ?: mMetaArrays
    }

    fun getSender(): Sender? {
        return mSender
    }

    fun getParentMessage(): BaseMessage? {
        return mParentMessage
    }

    fun getParentMessageId(): Long {
        // When create params exist, their parent id is used even if the stored id differs.
        return getMessageCreateParams()?.parentMessageId ?: mParentMessageId
    }

    fun getReaction(key: String): Reaction? {
        // Locks the list itself, so writers must lock the same object for this lookup to see a
        // consistent list.
        synchronized(mReactionList) {
            return mReactionList.firstOrNull { it.key == key }
        }
    }

    fun getReactions(): List<Reaction> {
        // Returns a copy, so callers cannot change the message's reactions through it.
        return mReactionList.toList()
    }

    fun getRequestId(): String {
        return mRequestId
    }

    fun getScheduledInfo(): ScheduledInfo? {
        return mScheduledInfo
    }

    /**
     * For group channel messages, refreshes the metadata with the details held by the cached
     * channel before returning it.
     */
    open fun getMetadata(): MessageMetadata? {
        val metadata = mMetadata ?: return null
        // Without the local cache, the metadata is returned exactly as stored.
        if (isGroupChannel() && mClient2.options.useLocalCache) {
            val channel = mChannel.channelCache.getChannelFromCache(mChannelUrl)
            if (channel != null) {
                val groupChannel = channel as? GroupChannel
                if (groupChannel != null) {
                    val details = groupChannel.getMetadataDetails(metadata.id)
                    if (details != null) {
                        // Updates the same object that is returned, so the refreshed details stay
                        // on this message.
                        metadata.update(details)
                    }
                }
            }
        }
        return metadata
    }

    companion object {
        private val FAILURE_ERROR_CODE_DEFAULT: Set<Int>

        /**
         * Reads the "messages" of the response: the first one is the parent message,
         * the others belong to its thread.
         */
        fun handleParentResponse(
            parent: BaseMessage,
            handler: ChannelMessageHandler?,
            apiResult: ApiResponse<JsonObject>
        ) {
            if (apiResult is ApiResponse.Success) {
                val responseJson = apiResult.value() as JsonObject
                var messageJsonArray = emptyList<JsonObject>()
                // A missing, null or non-array "messages" ends up as an empty list rather than an
                // error.
                val messagesArray: JsonArray? = if (responseJson.has("messages")) {
                    try {
                        when (responseJson.get("messages")) {
                            is JsonPrimitive -> {
                                val element = responseJson.get("messages")
                                try {
                                    element.asJsonArray
                                } catch (e: Exception) {
                                    if (element !is JsonNull) {
                                        Logger.d(
                                            "Json parse expected : " + JsonArray::class.java.simpleName +
                                                ", actual: " + element
                                        )
                                    }
                                    null
                                }
                            }

                            is JsonObject -> responseJson.get("messages") as JsonArray
                            is JsonArray -> responseJson.get("messages") as JsonArray
                            else -> null
                        }
                    } catch (e: Exception) {
                        Logger.e(e)
                        null
                    }
                } else {
                    null
                }
                // Elements that are not objects are dropped, so the first remaining object becomes
                // the parent even if it was not first in the array.
                val parsedMessages = messagesArray?.mapNotNull { element ->
                    try {
                        element.asJsonObject
                    } catch (e: Exception) {
                        if (element !is JsonNull) {
                            Logger.d(
                                "Json parse expected : " + JsonObject::class.java.simpleName +
                                    ", actual: " + element
                            )
                        }
                        null
                    }
                }
                if (parsedMessages != null) {
                    messageJsonArray = parsedMessages
                }

                // Parent Message
                try {
                    // A null parse result becomes a thrown exception, with the offending JSON in
                    // its logged message.
                    val parentMessage =
                        fromJson(
                            parent.mClient2,
                            parent.mChannel,
                            messageJsonArray.first(),
                            parent.mChannelUrl,
                            parent.mChannelType
                        )
                            ?: throw MalformedDataException("Failed to parse parentMessage. response=${messageJsonArray.first()}")
                                .also { Logger.w(it.message) }

                    // Other messages of thread
                    val otherMessages = messageJsonArray.subList(1, messageJsonArray.size)
                        .mapNotNull { json ->
                            fromJson(
                                parent.mClient2,
                                parent.mChannel,
                                json,
                                parent.mChannelUrl,
                                parent.mChannelType
                            )
                        }

                    dispatchIfNotNull(handler) { it.onResult(parentMessage, otherMessages, null) }
                } catch (e: SendbirdException) {
                    dispatchIfNotNull(handler) { it.onResult(null, null, e) }
                }
            } else if (apiResult is ApiResponse.Failure) {
                // On failure the handler gets only the API error, with no messages.
                dispatchIfNotNull(handler) { it.onResult(null, null, apiResult.error()) }
            }
        }
    }
}
