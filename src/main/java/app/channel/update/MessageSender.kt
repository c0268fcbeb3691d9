/*
 * Sends, resends, copies, updates and deletes chat messages, and fetches message lists, changelogs
 * and reactions, keeping the local message cache in step with each result. User messages go out as
 * a command that carries a request-based fallback. File messages given as a File are uploaded
 * first, and every file message then joins a per-channel queue that sendFileMessageWithOrder
 * drains one head at a time, so files go out in queue order even when uploads finish out of order.
 * Failed sends become FAILED copies of the pending message and pass through enqueueFailed, which
 * either hands them to the auto resender or stores them before the handler is told. Cache writes
 * and handler calls that follow a send run on one single-thread executor, so they keep submission
 * order.
 */
package app.channel.update

import app.ClientContext
import app.broadcast.ChannelCacheHandler
import app.broadcast.SendFileMessageData
import app.broadcast.ServerSideData
import app.callback.ErrorHandler
import app.callback.ExtendedStateHandler
import app.callback.MessageListHandler
import app.callback.MessagesHandler
import app.callback.ProgressHandler
import app.callback.ReactionHandler
import app.callback.StateHandler
import app.callback.UserMessageHandler
import app.chat.member.MessageMetadata
import app.core3.ApiResponse
import app.core3.Either
import app.core3.getFileSize
import app.error2.ConnectionRequiredException
import app.error2.InvalidArgumentsException
import app.error2.MalformedDataException
import app.error2.SendbirdException
import app.log.Logger
import app.message.BaseMessage
import app.message.FileMessage
import app.message.ReactionEvent
import app.message.ReplyType
import app.message.SendingStatus
import app.message.ThumbnailSize
import app.message.UserMessage
import app.request2.ChangelogRequest
import app.request2.FileMessageCreateRequest
import app.request2.FileUploadRequest
import app.request2.MessageListRequest
import app.request2.MessageUrlRequest
import app.request2.ReactionRequest
import app.request2.UpdateReactionRequest
import app.request2.UserMessageCreateRequest
import app.sendbird.main.SendbirdChat
import app.thread.ThreadPools
import channel.BaseChannel
import channel.GroupChannel
import channel.GroupType
import channel.MemberRole
import chat.command.BaseCommand
import chat.command.CommandFactory
import chat.command.FileCommand
import chat.command.SendFileCommand
import chat.command.MessageCommand
import chat.command.UserCommand
import chat.command.UserMessageUpdateCommand
import chat.params.BaseMessageCreateParams
import chat.params.FileMessageCreateParams
import chat.params.MessageChangeLogsParams
import chat.params.MessageListParams
import chat.params.UserMessageCreateParams
import chat.params.UserMessageUpdateParams
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import filter.MessagePayloadFilter
import java.io.File
import java.net.URLConnection
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService

/**
 * Handles message sending and related callbacks.
 */
class MessageSender(
    private val context: ClientContext,
    private val channelManager: ChannelCacheHandler,
    val messageAutoResender: AutoResender,
) : MessageRepository {

    /**
     * Links the auto resender back to this sender so its resends use the same send paths. Kotlin
     * runs initializers in declaration order, so the queue map, the status map and the executor
     * declared at the end of the class are still unset while this block runs.
     */
    init {
        messageAutoResender.messageSender = this
    }

    /**
     * Returns the first rule that a resend breaks as an exception, or null when the message may be
     * resent, and logs each rejection. The checks run in this order: null message, a positive
     * messageId (already sent), scheduled, not resendable, registered for auto resend in the
     * pending cache, and finally a channel mismatch.
     */
    private fun validateResend(
        channel: BaseChannel,
        message: BaseMessage?,
    ): SendbirdException? {
        if (message == null) {
            Logger.w("Invalid arguments. Message should not be null.")
            return InvalidArgumentsException("Message should not be null.")
        }
        if (message.messageId > 0L) {
            Logger.w("Invalid arguments. Cannot resend a succeeded message.")
            return InvalidArgumentsException("Cannot resend a succeeded message.")
        }
        if (message.scheduledInfo != null) {
            Logger.w("Invalid arguments. Cannot resend a scheduled message.")
            return InvalidArgumentsException("Cannot resend a scheduled message.")
        }
        if (!message.isResendable) {
            Logger.w(
                "Invalid arguments. Cannot resend a failed message with status " + message.sendingStatus + " and error code " + message.errorCodeIfFailed
            )
            return InvalidArgumentsException("Cannot resend a failed message with status " + message.sendingStatus + " and error code " + message.errorCodeIfFailed)
        }
        // Looks up the cached pending copy by requestId. If that copy is registered for auto
        // resend, a manual resend is refused while the auto resender holds the message.
        val storedMessage: BaseMessage? =
            channelManager.messageCache.getPendingMessage(channel.url, message.requestId)
        if (storedMessage == null || !storedMessage.isAutoResendRegistered) {
            // The channel check runs only when no registered copy exists. For example, a message
            // whose channelUrl differs from channel.url is rejected here, while a mismatched
            // message that is registered gets the auto-resend error instead.
            if (channel.url != message.channelUrl) {
                Logger.w("Invalid arguments. The message does not belong to this channel.")
                return InvalidArgumentsException("The message does not belong to this channel.")
            }
            return null
        }
        Logger.w("Invalid arguments. Cannot resend an auto resend registered message.")
        return InvalidArgumentsException("Cannot resend an auto resend registered message.")
    }

    /**
     * Fills in missing file fields on params, changing the caller's object, and builds a pending
     * FileMessage from them. It throws when neither a file nor a fileUrl is set.
     */
    @Throws(SendbirdException::class)
    fun createFileMessage(
        channel: BaseChannel,
        params: FileMessageCreateParams,
    ): FileMessage {
        val m: FileMessage
        val externalFileUrl: String? = params.fileUrl
        val file: File? = params.file
        if (externalFileUrl == null && file == null) {
            val e = InvalidArgumentsException(
                "At least one of file or fileUrl in FileMessageCreateParams should be set."
            )
            Logger.w(e.message)
            throw e
        }
        // A URL takes priority when both are set. A blank name and MIME type become empty strings
        // and a null size becomes 0, because no local file is read on this branch.
        if (externalFileUrl != null) {
            var fileName: String? = params.fileName
            if (fileName.isNullOrEmpty()) fileName = ""
            params.fileName = fileName
            var mimeType: String? = params.mimeType
            if (mimeType.isNullOrEmpty()) mimeType = ""
            params.mimeType = mimeType
            var fileSize: Int? = params.fileSize
            if (fileSize == null) fileSize = 0
            params.fileSize = fileSize
        } else if (file != null) {
            var fileName: String? = params.fileName
            if (fileName.isNullOrEmpty()) fileName = file.name
            params.fileName = fileName
            var mimeType: String? = params.mimeType
            if (mimeType.isNullOrEmpty()) mimeType = URLConnection.guessContentTypeFromName(file.name)
            params.mimeType = mimeType
            var fileSize: Int? = params.fileSize
            // Unlike the URL branch, a size of 0 also counts as unknown here and is replaced by
            // file.getFileSize(). For example, fileSize = 0 with a 2048-byte file becomes 2048,
            // while a caller-given 500 is kept even if the file is larger.
            if (fileSize == null || fileSize == 0) fileSize = file.getFileSize()
            params.fileSize = fileSize
        }
        // The cast expects createPendingMessage to return a FileMessage for file params.
        m = BaseMessage.Companion.createPendingMessage(context, channelManager, channel, params) as FileMessage
        return m
    }

    /**
     * Builds the pending UserMessage straight from params, without the validation or defaulting
     * that file params get.
     */
    fun createUserMessage(
        channel: BaseChannel,
        params: UserMessageCreateParams,
    ): UserMessage {
        return BaseMessage.Companion.createPendingMessage(context, channelManager, channel, params) as UserMessage
    }

    /** Create params that send [userMessage] again, for a message that keeps none. */
    private fun userParamsOf(userMessage: UserMessage): UserMessageCreateParams =
        UserMessageCreateParams(userMessage.message).apply {
            data = userMessage.data
            customType = userMessage.customType
            mentionType = userMessage.mentionType
            // toList gives the params their own list, so later changes to the message's mention
            // list don't reach them.
            mentionedUserIds = userMessage.mentionedUserIds.toList()
            parentMessageId = userMessage.parentMessageId
            replyToChannel = userMessage.isReplyToChannel
        }

    /** Create params that send [fileMessage] again ([file] in place of its own), for a message that keeps none. */
    private fun fileParamsOf(fileMessage: FileMessage, file: File?): FileMessageCreateParams =
        FileMessageCreateParams(file).apply {
            // With no replacement file, the message's stored url is reused and nothing is uploaded
            // again. When a file is given, fileUrl stays unset and the file-upload branch of
            // sendFileMessageInternal is taken.
            if (file == null) fileUrl = fileMessage.url
            fileName = fileMessage.name
            mimeType = fileMessage.mimeType
            fileSize = fileMessage.size
            data = fileMessage.data
            customType = fileMessage.customType
            mentionType = fileMessage.mentionType
            mentionedUserIds = fileMessage.mentionedUserIds.toList()
            parentMessageId = fileMessage.parentMessageId
            replyToChannel = fileMessage.isReplyToChannel
        }

    /**
     * Rebuilds what a failed file message needs and sends it again as a resend through
     * sendFileMessageInternal. It returns the new pending message, or the original message when no
     * file source is left.
     */
    internal fun resendFileMessageInternal(
        channel: BaseChannel,
        fileMessage: FileMessage,
        overwritingFile: File?,
        handler: StateHandler?,
    ): FileMessage? {
        // A message without metadata gets fresh metadata from the current user and channel, and
        // its operator flag follows the role found there. If MessageMetadata.from still yields
        // null, the flag is left as it was.
        if (fileMessage.messageMetadata == null) {
            fileMessage.messageMetadata = MessageMetadata.from(
                context.user,
                channel.channelInfo
            )
            if (fileMessage.messageMetadata != null) {
                fileMessage.setOperatorMessage(fileMessage.messageMetadata?.role == MemberRole.OPERATOR)
            }
        }
        // Stored params win, and params are rebuilt from the message fields only when none are
        // stored. A replacement file goes into stored params only when the message's url is empty.
        // With a url already set, the given file is ignored and the url is sent again.
        var createParams: FileMessageCreateParams? = fileMessage.messageCreateParams
        if (createParams == null) {
            createParams = fileParamsOf(fileMessage, overwritingFile)
        } else if (fileMessage.url.isEmpty() && overwritingFile != null) createParams.file = overwritingFile
        // With neither a file nor a URL nothing can be sent. With no handler the original message
        // is returned silently; otherwise the handler gets the error. In both cases the original
        // message comes back, not a new pending one.
        if (createParams.file == null && createParams.fileUrl == null) {
            if (handler == null) return fileMessage
            val e = InvalidArgumentsException(
                "At least one of file or fileUrl in FileMessageCreateParams should be set."
            )
            Logger.w(e.message)
            handler.onResult(null, e)
            return fileMessage
        }
        return sendFileMessageInternal(channel, createParams, fileMessage, handler)
    }

    /**
     * Follows the same steps as the file resend: fill in metadata, reuse or rebuild the params,
     * then send as a resend. The send path always receives a handler; when the caller passes none,
     * the wrapper's calls do nothing.
     */
    internal fun resendUserMessageInternal(
        channel: BaseChannel,
        userMessage: UserMessage,
        handler: UserMessageHandler?,
    ): UserMessage {
        if (userMessage.messageMetadata == null) {
            userMessage.messageMetadata = MessageMetadata.from(
                context.user,
                channel.channelInfo
            )
            if (userMessage.messageMetadata != null) {
                userMessage.setOperatorMessage(userMessage.messageMetadata?.role == MemberRole.OPERATOR)
            }
        }
        var createParams: UserMessageCreateParams? = userMessage.createParams()
        if (createParams == null) {
            createParams = userParamsOf(userMessage)
        }
        return sendUserMessageInternal(
            channel,
            createParams,
            userMessage,
            UserMessageHandler { message, e -> handler?.onResult(message, e) }
        )
    }

    /**
     * Reads the "messages" array from a list response, skips entries that aren't objects or that
     * createMessage rejects, and, when upsert is set, writes the result to the cache. A missing or
     * unreadable array gives an empty list rather than an error.
     */
    private fun parseMessages(
        channel: BaseChannel,
        response: JsonObject,
        upsert: Boolean,
    ): List<BaseMessage> {
        // Any exception while reading the field is logged and treated as no array, so parsing
        // never throws from here.
        val items: JsonArray? = if (response.has("messages")) {
            try {
                when (response.get("messages")) {
                    is JsonPrimitive -> {
                        val value: JsonElement = response.get("messages")
                        try {
                            value.asJsonArray
                        } catch (e: Exception) {
                            // A JSON null counts as an accepted absence and isn't logged; any
                            // other wrong type is logged.
                            if (value !is JsonNull) {
                                Logger.dev("Json parse expected : " + JsonArray::class.java.simpleName + ", actual: " + value)
                            }
                            null
                        }
                    }
                    is JsonObject -> response.get("messages") as JsonArray
                    is JsonArray -> response.get("messages") as JsonArray
                    else -> null
                }
            } catch (e: Exception) {
                Logger.e(e)
                null
            }
        } else {
            null
        }
        // Null entries are dropped quietly, and other non-object entries are logged and dropped.
        // For example, [{...}, null, 5] leaves one object to convert.
        val partials: List<JsonObject>? = if (items == null) {
            null
        } else {
            val objects = ArrayList<JsonObject>()
            for (item in items) {
                val partial: JsonObject? = try {
                    item.asJsonObject
                } catch (e: Exception) {
                    if (item is JsonNull) {
                        null
                    } else {
                        Logger.dev("Json parse expected : " + JsonObject::class.java.simpleName + ", actual: " + item)
                        null
                    }
                }
                if (partial == null) continue
                objects.add(partial)
            }
            objects
        }
        val array = ArrayList<BaseMessage>()
        for (partial in partials ?: emptyList()) {
            // createMessage may return null for an object it can't turn into a message. Such
            // entries are skipped, so one bad item doesn't fail the whole list.
            val m: BaseMessage =
                BaseMessage.Companion.createMessage(
                    context,
                    channelManager,
                    partial,
                    channel.url,
                    channel.channelType
                )
                    ?: continue
            array.add(m)
        }
        // Only a non-empty result touches the cache, so an empty page leaves it unchanged.
        if (upsert && array.isNotEmpty()) {
            channelManager.messageCache.upsertAll(channel, array)
        }
        return array
    }

    /**
     * Routes upload progress to whichever progress interface the handler implements.
     * ExtendedStateHandler is checked first and receives no requestId; a handler that implements
     * both gets only that form. Any other handler type is ignored.
     */
    private fun notifyProgress(
        requestId: String?,
        bytesSent: Int,
        totalBytesSent: Int,
        totalBytesToSend: Int,
        handler: Any?,
    ) {
        if (handler is ExtendedStateHandler) {
            handler.onProgress(bytesSent, totalBytesSent, totalBytesToSend)
            return
        }
        if (handler is ProgressHandler) {
            handler.onProgress(requestId, bytesSent, totalBytesSent, totalBytesToSend)
        }
    }

    /**
     * A resend that takes a required handler and no replacement file. It checks only that the
     * message hasn't succeeded, not the other rules in validateResend.
     */
    fun resendFileMessage(
        channel: BaseChannel,
        fileMessage: FileMessage,
        handler: StateHandler,
    ) {
        if (fileMessage.messageId > 0L) {
            val e = InvalidArgumentsException("Cannot resend a succeeded file message.")
            Logger.w(e.message)
            handler.onResult(null, e)
            return
        }
        resendFileMessageInternal(channel, fileMessage, null, handler)
    }

    /**
     * Writes a pending message to the cache on the executor, so the write is queued ahead of any
     * later cache write or callback for the same send. Messages that aren't PENDING, or that are
     * already registered for auto resend, aren't written.
     */
    private fun enqueuePendingMessage(channel: BaseChannel, m: BaseMessage) {
        if (m.sendingStatus == SendingStatus.PENDING && !m.isAutoResendRegistered) {
            executor.submit { channelManager.messageCache.upsertAll(channel, listOf(m)) }
        }
    }

    /**
     * Fetches the changes since a token or timestamp. On success, updated messages are upserted,
     * and for group channels only, deleted ids are removed from the cache before the handler sees
     * the result.
     */
    override fun getMessageChangeLogs(
        channel: BaseChannel,
        tokenOrTimestamp: Either<String, Long>,
        params: MessageChangeLogsParams,
        handler: MessagesHandler?,
    ) {
        // Only the timestamp side (Right) is range-checked; tokens pass through as given. Without
        // a handler, an invalid call just returns silently.
        if (tokenOrTimestamp is Either.Right && tokenOrTimestamp.value < 0L) {
            if (handler != null) {
                val e = InvalidArgumentsException("ts should not be a negative value.")
                Logger.w(e.message)
                handler.onResult(null, null, false, null, e)
            }
            return
        }
        val request = ChangelogRequest(
            channel.isOpenChannel, channel.url, tokenOrTimestamp,
            params.messagePayloadFilter, params.replyType
        )
        // Unlike the send paths, this callback writes to the cache directly rather than through
        // the executor.
        context.requestQueue.sendAsync(request) { response ->
            if (response is ApiResponse.Success<*>) {
                val result = MessageChangeLogsResult(
                    context,
                    channelManager,
                    channel,
                    response.value as JsonObject
                )
                // Cache messages
                channelManager.messageCache.upsertAll(channel, result.updatedMessages)
                if (channel.isGroupChannel) {
                    channelManager.messageCache.deleteAllByIds(result.deletedMessageIds)
                }
                handler?.onResult(
                    result.updatedMessages, result.deletedMessageIds,
                    result.hasMore, result.token, null
                )
            } else if (response is ApiResponse.Failure) {
                handler?.onResult(null, null, false, null, response.exception)
            }
        }
    }

    /**
     * Public entry point for new file messages. It returns the pending message, or null when
     * building it fails.
     */
    override fun sendFileMessage(
        channel: BaseChannel,
        params: FileMessageCreateParams,
        handler: StateHandler?,
    ): FileMessage? {
        return sendFileMessageInternal(channel, params, null, handler)
    }

    /**
     * Decides what happens to a failed send, then calls onFinished, which is where the handler is
     * told. A null failedMessage finishes at once on the caller's thread. Otherwise all the work,
     * including onFinished, runs on the executor after any earlier cache writes.
     */
    private fun enqueueFailed(
        channel: BaseChannel,
        pendingMessage: BaseMessage?,
        failedMessage: BaseMessage?,
        onFinished: () -> Unit,
    ) {
        Logger.dev("pendingMessage: " + pendingMessage?.requestId + ", failedMessage: " + failedMessage?.requestId)
        if (failedMessage == null) {
            onFinished()
            return
        }
        Logger.dev("failedMessage status: " + failedMessage.sendingStatus)
        executor.submit {
            // The status of the failed copy picks the path. Statuses other than FAILED and
            // CANCELED only finish.
            when (failedMessage.sendingStatus) {
                SendingStatus.FAILED -> {
                    Logger.dev(
                        "useCache: " + context.isUseLocalCache + ", channelType: " + failedMessage.channelType +
                            ", autoResendable: " + failedMessage.isFailedRetryable +
                            ", hasParams: " + (failedMessage.createParams() != null)
                    )

                    // Enqueue if autoResend is possible
                    if (context.isUseLocalCache
                        && failedMessage.channelType == GroupType.GROUP
                        && failedMessage.isFailedRetryable
                    ) {
                        // With the local cache on, a group channel and a retryable failure, the
                        // pending message is handed to the auto resender unless it is already
                        // registered. The failed copy is not written to the cache on this path.
                        if (!failedMessage.isAutoResendRegistered && pendingMessage != null) {
                            Logger.dev("autoResendRegistered: " + messageAutoResender.handlePending(channel, pendingMessage))
                        }
                        onFinished()
                    } else {
                        // Otherwise the failure is final: the auto-resend flag is cleared and, for
                        // group channels only, the failed copy is upserted. Failures in open
                        // channels are reported but not cached.
                        failedMessage.autoResendRegistered = false
                        if (failedMessage.channelType == GroupType.GROUP) {
                            channelManager.messageCache.upsertAll(channel, listOf(failedMessage))
                        }
                        onFinished()
                    }
                }

                // A canceled send is passed to the cache's cancelMessage and broadcast as a
                // message event, both before the handler is told.
                SendingStatus.CANCELED -> {
                    channelManager.messageCache.cancelMessage(failedMessage)
                    channelManager.broadcastInternal {
                        onMessageEvent(failedMessage)
                    }
                    onFinished()
                }

                else -> {
                    onFinished()
                }
            }
        }
    }

    /**
     * Blocking version of getMessageChangeLogs with the same validation and cache updates. It
     * waits on the request and throws the failure instead of calling a handler.
     */
    @Throws(SendbirdException::class)
    override fun getMessageChangeLogsBlocking(
        channel: BaseChannel,
        tokenOrTimestamp: Either<String, Long>,
        messagePayloadFilter: MessagePayloadFilter,
        replyType: ReplyType,
        updateLastSyncedTs: Boolean,
    ): MessageChangeLogsResult {
        if (tokenOrTimestamp is Either.Right && tokenOrTimestamp.value < 0L) {
            val e = InvalidArgumentsException("ts should not be a negative value.")
            Logger.w(e.message)
            throw e
        }
        val request = ChangelogRequest(
            channel.isOpenChannel, channel.url, tokenOrTimestamp,
            messagePayloadFilter, replyType
        )
        // get() blocks the calling thread. Exceptions from the future itself, such as
        // interruption, reach the caller unwrapped.
        return when (val response = context.requestQueue.send(request).get()) {
            is ApiResponse.Success<*> -> {
                val result = MessageChangeLogsResult(
                    context,
                    channelManager,
                    channel,
                    response.value as JsonObject
                )
                // Cache messages
                channelManager.messageCache.upsertAll(channel, result.updatedMessages)
                if (channel.isGroupChannel) {
                    channelManager.messageCache.deleteAllByIds(result.deletedMessageIds)
                }
                result
            }
            is ApiResponse.Failure -> throw response.exception
        }
    }

    /**
     * Routes a file-send failure through enqueueFailed and reports failedMessage with the error
     * once that work finishes. When failedMessage is null, the handler receives null and the
     * error.
     */
    private fun handleFileSendError(
        channel: BaseChannel,
        pendingMessage: FileMessage?,
        failedMessage: FileMessage?,
        e: SendbirdException,
        handler: StateHandler?,
    ) {
        enqueueFailed(channel, pendingMessage, failedMessage) { handler?.onResult(failedMessage, e) }
    }

    /**
     * Checks the resend with validateResend. On a broken rule, the handler gets the error and the
     * original message is returned unchanged; otherwise the new pending copy is returned.
     */
    override fun resendUserMessage(
        channel: BaseChannel,
        userMessage: UserMessage,
        handler: UserMessageHandler?,
    ): UserMessage {
        val e = validateResend(channel, userMessage)
        if (e == null) {
            return resendUserMessageInternal(channel, userMessage, handler)
        }
        handler?.onResult(null, e)
        return userMessage
    }

    /**
     * Counterpart of handleFileSendError for user messages, with the same ordering of cache work
     * before the handler.
     */
    private fun handleUserSendError(
        channel: BaseChannel,
        pendingMessage: UserMessage?,
        failedMessage: UserMessage?,
        e: SendbirdException,
        handler: UserMessageHandler?,
    ) {
        enqueueFailed(channel, pendingMessage, failedMessage) { handler?.onResult(failedMessage, e) }
    }

    /**
     * Stores the server's message and then calls the handler, both on the executor. The handler
     * therefore runs after the pending write that enqueuePendingMessage queued earlier.
     */
    private fun notifyHandlerAsync(
        channel: BaseChannel,
        message: BaseMessage?,
        handler: () -> Unit,
    ) {
        executor.submit {
            if (message != null) channelManager.messageCache.upsertAll(channel, listOf(message))
            handler()
        }
    }

    /**
     * Runs the full resend check, then resends with an optional replacement file. It returns the
     * new pending message, the original when nothing can be sent, or the original with an error
     * when a rule is broken.
     */
    override fun resendFileMessage(
        channel: BaseChannel,
        fileMessage: FileMessage,
        file: File?,
        handler: StateHandler?,
    ): FileMessage? {
        val e = validateResend(channel, fileMessage)
        if (e == null) {
            return resendFileMessageInternal(channel, fileMessage, file, handler)
        }
        handler?.onResult(null, e)
        return fileMessage
    }

    /**
     * Builds or copies the pending message and caches it. It then either queues a URL send at once
     * or uploads the file before it can be sent, and returns the pending message right away.
     * Results reach the handler later.
     */
    private fun sendFileMessageInternal(
        channel: BaseChannel,
        params: FileMessageCreateParams,
        resendingMessage: FileMessage?,
        handler: StateHandler?,
    ): FileMessage? {
        val tempMessage: FileMessage
        if (resendingMessage != null) {
            // A resend works on a copy made through JSON, reset to PENDING with a fresh createdAt,
            // so the caller's failed message is not changed.
            tempMessage = FileMessage(context, channelManager, resendingMessage.toJson())
            tempMessage.setSendingStatus(SendingStatus.PENDING)
            tempMessage.createdAt = System.currentTimeMillis()
        } else {
            try {
                // An exception from createFileMessage goes to the handler through enqueueFailed
                // with no messages attached, and null is returned in place of a pending message.
                tempMessage = createFileMessage(channel, params)
            } catch (e: SendbirdException) {
                handleFileSendError(channel, null, null, e, handler)
                return null
            }
        }
        enqueuePendingMessage(channel, tempMessage)
        // With no current user the send stops here. A FAILED copy carrying code 800101, the same
        // code as the exception, goes through the failure path, and the pending message is still
        // returned.
        if (context.user == null) {
            val failed = FileMessage(context, channelManager, tempMessage.toJson())
            failed.setSendingStatus(SendingStatus.FAILED)
            failed.errorCode = 800101
            val e = SendbirdException(
                "Connection must be made before you send message.", 800101
            )
            handleFileSendError(channel, tempMessage, failed, e, handler)
            return tempMessage
        }
        val fileUrl: String? = params.fileUrl
        // One queue per channel. Kotlin's ConcurrentMap.getOrPut may build a spare queue under a
        // race, but it keeps only one in the map.
        val queue: ConcurrentLinkedQueue<SendFileMessageData> = pendingQueues.getOrPut(channel) {
            ConcurrentLinkedQueue()
        }
        // A URL needs no upload, so the entry is queued and the drain is started at once.
        if (fileUrl != null) {
            val createData = SendFileMessageData(
                fileUrl,
                tempMessage,
                params.data,
                params.customType,
                params.mentionType,
                params.mentionedUserIds,
                params.pushNotificationDeliveryOption,
                params.metaArrays,
                params.replyToChannel,
                handler
            )
            // Adds and removes are synchronized on the queue so they can't interleave with the
            // peek-then-remove in sendFileMessageWithOrder.
            synchronized(queue) {
                queue.add(createData)
            }
            sendFileMessageWithOrder(channel)
            return tempMessage
        }
        val file = params.file
        // A local file is queued before its upload starts, which fixes its place in the order now.
        // The drain sends an entry only once hasServerSideData is true, and the upload callback
        // below calls updateServerSideData before draining.
        if (file != null) {
            val mimeType = params.mimeType
            val createData = SendFileMessageData(
                tempMessage, params.data, params.customType, params.mentionType,
                params.mentionedUserIds, params.pushNotificationDeliveryOption,
                params.metaArrays, params.replyToChannel, handler
            )
            synchronized(queue) {
                queue.add(createData)
            }
            var progressListener: ProgressHandler? = null
            // A progress listener is created only for handlers that can receive progress.
            if (handler is ExtendedStateHandler || handler is ProgressHandler) {
                // Wraps the handler so upload progress reaches it through notifyProgress.
                progressListener = object : ProgressHandler {
                    override fun onProgress(requestId: String?, bytesSent: Int, totalBytesSent: Int, totalBytesToSend: Int) =
                        notifyProgress(requestId, bytesSent, totalBytesSent, totalBytesToSend, handler)

                    // The upload's outcome reaches the handler through the send that follows it.
                    override fun onResult(message: FileMessage?, e: SendbirdException?) = Unit
                }
            }
            // The create params here name no thumbnail sizes.
            uploadFile(
                tempMessage.requestId, file, mimeType, null,
                channel.url, progressListener
            ) { uploadResult: ServerSideData?, e: SendbirdException? ->
                if (e != null) {
                    // On upload failure the entry leaves the queue so it no longer sits ahead of
                    // later files. A FAILED copy carrying the upload error's code is then
                    // reported.
                    synchronized(queue) {
                        queue.remove(createData)
                    }
                    val failed = FileMessage(context, channelManager, tempMessage.toJson())
                    failed.setSendingStatus(SendingStatus.FAILED)
                    failed.errorCode = e.code
                    handleFileSendError(channel, tempMessage, failed, e, handler)
                } else {
                    // On success, the upload's url, thumbnails, auth flag and size go into the
                    // entry, and the drain runs. For example, with files A then B queued and B's
                    // upload finishing first, the drain finds A not ready and stops; B is sent
                    // after A's upload triggers the drain again.
                    if (uploadResult != null) createData.updateServerSideData(uploadResult)
                    sendFileMessageWithOrder(channel)
                }
            }
        }
        // In the file branch, this returns before the upload ends.
        return tempMessage
    }

    /**
     * Public entry point for new user messages; the returned message is still pending.
     */
    override fun sendUserMessage(
        channel: BaseChannel,
        params: UserMessageCreateParams,
        handler: UserMessageHandler?,
    ): UserMessage {
        return sendUserMessageInternal(channel, params, null, handler)
    }

    /**
     * Creates or copies the pending user message, caches it, then sends a command whose fallback
     * is a plain request. The outcome reaches the handler after the executor's cache work.
     */
    private fun sendUserMessageInternal(
        channel: BaseChannel,
        params: UserMessageCreateParams,
        resendingMessage: UserMessage?,
        handler: UserMessageHandler?,
    ): UserMessage {
        val tempMessage: UserMessage
        if (resendingMessage != null) {
            // A resend uses a copy reset to PENDING with a fresh createdAt, which leaves the
            // caller's message unchanged.
            tempMessage = BaseMessage.Companion.copyOrNull(resendingMessage) as UserMessage
            tempMessage.setSendingStatus(SendingStatus.PENDING)
            tempMessage.createdAt = System.currentTimeMillis()
        } else {
            tempMessage = createUserMessage(channel, params)
        }
        enqueuePendingMessage(channel, tempMessage)
        if (context.user == null) {
            // The copy may be null here, in which case the failure path reports null with the
            // error.
            val failed: UserMessage? = BaseMessage.Companion.copyOrNull(tempMessage) as? UserMessage
            if (failed != null) {
                failed.setSendingStatus(SendingStatus.FAILED)
                failed.errorCode = 800101
            }
            val e = SendbirdException(
                "Connection must be made before you send message.", 800101
            )
            handleUserSendError(channel, tempMessage, failed, e, handler)
            return tempMessage
        }
        // The fallback sends the same message through a request instead of the command. The
        // create params carry no switch for it, so it is always built (as for file messages).
        val fallback: CommandFactory = object : CommandFactory {
            // create() sends the message through sendUserMessageRequest, which blocks until the
            // request answers.
            override fun create() = sendUserMessageRequest(channel, tempMessage, params)
        }
        // Every field comes from params except requestId, which is taken from the pending message.
        val commandData = MessageCommand(
            tempMessage.requestId, params.parentMessageId, channel.url, params.message,
            params.data, params.customType, params.mentionType,
            params.mentionedMessageTemplate, params.mentionedUserIds,
            params.pushNotificationDeliveryOption, params.metaArrays,
            params.translationTargetLanguages, false, params.appleCriticalAlertOptions,
            params.pollId, params.replyToChannel, fallback
        )
        // On success, the server's message is cached and then handed to the handler on the
        // executor. On failure, a FAILED copy with the server's error code goes through
        // enqueueFailed.
        channelManager.sendCommand<UserMessage>(true, commandData) { response ->
            when (response) {
                is ApiResponse.Success -> notifyHandlerAsync(channel, response.value) {
                    handler?.onResult(response.value, null)
                }
                is ApiResponse.Failure -> {
                    val failed: UserMessage? = BaseMessage.Companion.copyOrNull(tempMessage) as? UserMessage
                    failed?.setSendingStatus(SendingStatus.FAILED)
                    failed?.errorCode = response.exception.code
                    handleUserSendError(channel, tempMessage, failed, response.exception, handler)
                }
            }
        }
        // Returned at once, still PENDING; later states arrive only through the handler.
        return tempMessage
    }

    /**
     * Request-based fallback for a user message. It waits for the response and wraps the returned
     * JSON as a UserCommand, or throws the server's error.
     */
    @Throws(SendbirdException::class)
    private fun sendUserMessageRequest(
        channel: BaseChannel,
        pendingMessage: UserMessage,
        params: UserMessageCreateParams,
    ): UserCommand {
        val response: ApiResponse<*>
        try {
            response = context.requestQueue.send(
                UserMessageCreateRequest(
                    channel.isOpenChannel, channel.url, pendingMessage.requestId, params, context.user
                )
            ).get()
        } catch (e: Exception) {
            // Any exception while sending or waiting, including interruption, is rewrapped as a
            // SendbirdException. A Failure result is thrown below, outside the try, so it is not
            // rewrapped.
            throw SendbirdException(e)
        }
        return when (response) {
            is ApiResponse.Success<*> -> UserCommand((response.value as JsonObject).toString(), true)
            is ApiResponse.Failure -> throw response.exception
        }
    }

    /**
     * Blocking message-list fetch. The parsed messages are returned without being written to the
     * cache (upsert is false), unlike in getMessages.
     */
    @Throws(SendbirdException::class, InterruptedException::class, ExecutionException::class)
    override fun getMessagesBlocking(
        channel: BaseChannel,
        idOrTimestamp: Either<Long, Long>,
        params: MessageListParams,
    ): List<BaseMessage> {
        val request = MessageListRequest(
            channel.isOpenChannel, channel.url, 0L, idOrTimestamp, params,
            params.replyType, params.showSubchannelMessagesOnly
        )
        return when (val response = context.requestQueue.send(request).get()) {
            is ApiResponse.Success<*> -> parseMessages(channel, response.value as JsonObject, false)
            is ApiResponse.Failure -> throw response.exception
        }
    }

    /**
     * Checks the app settings and the size limit, uploads the file, and turns the response fields
     * into ServerSideData for the callback. Each early exit calls the callback once with an error
     * and sends no request.
     */
    private fun uploadFile(
        requestId: String,
        file: File,
        mimeType: String?,
        thumbnailSizes: List<ThumbnailSize>?,
        channelUrl: String,
        progressListener: ProgressHandler?,
        callback: (ServerSideData?, SendbirdException?) -> Unit,
    ) {
        val appInfo = context.appInfo
        // Without app info the size limit can't be checked, so the upload is refused.
        if (appInfo == null) {
            val e = ConnectionRequiredException(
                "appInfo is not set when checked before trying to upload a file message."
            )
            Logger.w(e.message)
            callback(null, e)
            return
        }
        // A file larger than uploadSizeLimit fails before any request is made. For example, with a
        // limit of 10, a length of 11 fails and a length of 10 passes.
        if (appInfo.uploadSizeLimit < file.length()) {
            callback(
                null,
                SendbirdException(
                    "Please check file size before sending using SendbirdChat.appInfo.uploadSizeLimit.",
                    800260
                )
            )
            return
        }
        val uploadRequest = FileUploadRequest(
            requestId, file, mimeType, thumbnailSizes,
            channelUrl, progressListener
        )
        context.requestQueue.sendAsync(uploadRequest) { fileResponse ->
            if (fileResponse is ApiResponse.Success<*>) {
                Logger.dev("uploadFile: upload file succeeded [\$" + requestId + "]")
                // Each field below is read the same tolerant way: a missing key, a JSON null or a
                // failed read yields a default. The defaults are an empty url, size -1, no
                // thumbnails and false for require_auth, so a partial response still produces
                // ServerSideData.
                val json = fileResponse.value as JsonObject
                // Each field falls back to its default when missing or of an unexpected type
                val url: String = (
                    if (json.has("url")) {
                        try {
                            when (json.get("url")) {
                                is JsonPrimitive -> {
                                    val value: JsonElement = json.get("url")
                                    try {
                                        value.asString
                                    } catch (e: Exception) {
                                        if (value !is JsonNull) {
                                            Logger.dev("Json parse expected : " + String::class.java.simpleName + ", actual: " + value)
                                        }
                                        null
                                    }
                                }
                                is JsonObject -> json.get("url") as String
                                is JsonArray -> json.get("url") as String
                                else -> null
                            }
                        } catch (e: Exception) {
                            Logger.e(e)
                            null
                        }
                    } else {
                        null
                    }
                    ) ?: ""
                // A missing or unreadable size becomes -1. For example, "file_size": "abc" fails
                // asInt, is caught, and yields -1.
                val fileSize: Int = (
                    if (json.has("file_size")) {
                        try {
                            when (json.get("file_size")) {
                                is JsonPrimitive -> {
                                    val value: JsonElement = json.get("file_size")
                                    try {
                                        value.asInt
                                    } catch (e: Exception) {
                                        if (value !is JsonNull) {
                                            Logger.dev("Json parse expected : " + Int::class.javaObjectType.simpleName + ", actual: " + value)
                                        }
                                        null
                                    }
                                }
                                is JsonObject -> json.get("file_size") as Int
                                is JsonArray -> json.get("file_size") as Int
                                else -> null
                            }
                        } catch (e: Exception) {
                            Logger.e(e)
                            null
                        }
                    } else {
                        null
                    }
                    ) ?: -1
                val thumbnails: JsonArray? = if (json.has("thumbnails")) {
                    try {
                        when (json.get("thumbnails")) {
                            is JsonPrimitive -> {
                                val value: JsonElement = json.get("thumbnails")
                                try {
                                    value.asJsonArray
                                } catch (e: Exception) {
                                    if (value !is JsonNull) {
                                        Logger.dev("Json parse expected : " + JsonArray::class.java.simpleName + ", actual: " + value)
                                    }
                                    null
                                }
                            }
                            is JsonObject -> json.get("thumbnails") as JsonArray
                            is JsonArray -> json.get("thumbnails") as JsonArray
                            else -> null
                        }
                    } catch (e: Exception) {
                        Logger.e(e)
                        null
                    }
                } else {
                    null
                }
                // The thumbnails array is passed on as its JSON text, not as a parsed list.
                val thumbnailsJson: String = thumbnails.toString()
                // Gson's asBoolean parses string primitives too, so "require_auth": "true" reads
                // as true and "yes" reads as false.
                val requireAuth: Boolean = (
                    if (json.has("require_auth")) {
                        try {
                            when (json.get("require_auth")) {
                                is JsonPrimitive -> {
                                    val value: JsonElement = json.get("require_auth")
                                    try {
                                        value.asBoolean
                                    } catch (e: Exception) {
                                        if (value !is JsonNull) {
                                            Logger.dev("Json parse expected : " + Boolean::class.javaObjectType.simpleName + ", actual: " + value)
                                        }
                                        null
                                    }
                                }
                                is JsonObject -> json.get("require_auth") as Boolean
                                is JsonArray -> json.get("require_auth") as Boolean
                                else -> null
                            }
                        } catch (e: Exception) {
                            Logger.e(e)
                            null
                        }
                    } else {
                        null
                    }
                    ) ?: false
                val uploadResult = ServerSideData(
                    url,
                    thumbnailsJson,
                    requireAuth,
                    fileSize
                )
                // Runs before the callback, so the connection manager's state exit is scheduled
                // before the queued send is attempted.
                if (!context.isDeliveryEnabled) {
                    SendbirdChat.main.connectionManager?.scheduleStateExit()
                }
                callback(uploadResult, null)
            } else if (fileResponse is ApiResponse.Failure) {
                Logger.dev("uploadFile: upload file failed [\$" + requestId + "]")
                val e: SendbirdException = fileResponse.exception
                // With the local cache on, error 800120 from the upload is replaced by a new
                // exception with code 800200 that wraps the original. All other errors pass
                // through unchanged.
                callback(
                    null,
                    if (context.isUseLocalCache && e.code == 800120) SendbirdException(
                        "Internet is not available before uploading a file.",
                        fileResponse.exception,
                        800200
                    ) else e
                )
            }
        }
    }

    /**
     * Asks the server to delete the message by id; success is reported as onError(null). The local
     * cache is not changed here.
     */
    override fun deleteMessage(
        channel: BaseChannel,
        messageId: Long,
        handler: ErrorHandler?,
    ) {
        val request = MessageUrlRequest(
            channel.isOpenChannel, channel.url, messageId
        )
        context.requestQueue.sendAsync(request) { response ->
            if (response is ApiResponse.Success<*>) {
                handler?.onError(null)
            } else if (response is ApiResponse.Failure) {
                handler?.onError(response.exception)
            }
        }
    }

    /**
     * Clears only the auto resender's messages; the message cache is untouched.
     */
    override fun clearCache() {
        messageAutoResender.clearMessages()
    }

    /**
     * Starts the auto resender again; the log text names the call made here.
     */
    override fun reset() {
        Logger.dev("startAutoResender() called")
        messageAutoResender.startAutoResender()
    }

    /**
     * Pauses the auto resender; resumeSync resumes it.
     */
    override fun release() {
        messageAutoResender.pause()
    }

    fun resumeSync() {
        messageAutoResender.resume()
    }

    /** Stops the executor that the cache writes and handler callbacks run on. */
    override fun dispose() {
        // ExecutorService.shutdown lets already submitted cache writes and callbacks finish but
        // rejects new submissions. Call it only once no send can still complete, because a later
        // submit would throw RejectedExecutionException.
        executor.shutdown()
    }

    /** Sends [userMessage]'s text and fields as a new message of [channel]. */
    override fun copyUserMessage(channel: BaseChannel, userMessage: UserMessage, handler: UserMessageHandler?) {
        // The params are built fresh from the message fields, so any create params stored on the
        // source are ignored.
        sendUserMessage(channel, userParamsOf(userMessage), handler)
    }

    /** Sends [fileMessage]'s file (its URL) and fields as a new message of [channel]. */
    override fun copyFileMessage(channel: BaseChannel, fileMessage: FileMessage, handler: StateHandler) {
        // fileParamsOf with no file reuses the source url, so nothing is uploaded again.
        sendFileMessage(channel, fileParamsOf(fileMessage, null), handler)
    }

    /**
     * Needs a current user; without one, the handler (if any) gets a connection error and no
     * command is sent. The updated message is not written to the cache here.
     */
    override fun updateUserMessage(
        channel: BaseChannel,
        messageId: Long,
        params: UserMessageUpdateParams,
        handler: UserMessageHandler?,
    ) {
        if (context.user == null) {
            if (handler != null) {
                val e = ConnectionRequiredException(
                    "currentUser is not set when trying to update a user message."
                )
                Logger.w(e.message)
                handler.onResult(null, e)
            }
            return
        }
        val command = UserMessageUpdateCommand(
            channel.url, messageId, params,
            null, false, null
        )
        channelManager.sendCommand<UserMessage>(true, command) { response ->
            when (response) {
                is ApiResponse.Success -> handler?.onResult(response.value, null)
                is ApiResponse.Failure -> handler?.onResult(null, response.exception)
            }
        }
    }

    /**
     * Sends the reaction key for the message id and hands the server's reaction event to the
     * handler. The message object itself is not changed here.
     */
    override fun addReaction(
        channel: BaseChannel,
        message: BaseMessage,
        key: String,
        handler: ReactionHandler?,
    ) {
        val request = UpdateReactionRequest(
            channel.isOpenChannel, channel.url, message.messageId, key, context.user
        )
        context.requestQueue.sendAsync(request) { response ->
            if (response is ApiResponse.Success<*>) {
                val event = ReactionEvent(response.value as JsonObject)
                handler?.onResult(event, null)
            } else if (response is ApiResponse.Failure) {
                handler?.onResult(null, response.exception)
            }
        }
    }

    /**
     * Follows the same flow as addReaction but sends a ReactionRequest; the message object is not
     * changed here either.
     */
    override fun deleteReaction(
        channel: BaseChannel,
        message: BaseMessage,
        key: String,
        handler: ReactionHandler?,
    ) {
        val request = ReactionRequest(
            channel.isOpenChannel, channel.url, message.messageId, key, context.user
        )
        context.requestQueue.sendAsync(request) { response ->
            if (response is ApiResponse.Success<*>) {
                val event = ReactionEvent(response.value as JsonObject)
                handler?.onResult(event, null)
            } else if (response is ApiResponse.Failure) {
                handler?.onResult(null, response.exception)
            }
        }
    }

    /**
     * Fallback for a queued file. It sends the file message as one blocking request, using the
     * uploaded data together with the pending message's name, MIME type, parent id and alert
     * options.
     */
    @Throws(SendbirdException::class)
    private fun sendFileMessageRequest(
        channel: BaseChannel,
        tempFileMessage: FileMessage,
        data: SendFileMessageData,
    ): FileCommand {
        val response: ApiResponse<*>
        try {
            // The size comes from the pending message when the data reports it unknown, and a null
            // fileUrl is replaced by an empty string.
            response = context.requestQueue.send(
                FileMessageCreateRequest(
                    channel.isOpenChannel,
                    tempFileMessage.requestId,
                    tempFileMessage.parentMessageId,
                    channel.url,
                    data.fileUrl ?: "",
                    tempFileMessage.name,
                    if (data.isFileSizeUnknown()) tempFileMessage.size else data.fileSize,
                    tempFileMessage.mimeType,
                    data.customType,
                    data.data,
                    data.thumbnails,
                    data.isRequireAuth,
                    data.mentionType,
                    data.mentionedUserIds,
                    data.pushNotificationDeliveryOption,
                    data.metaArrays,
                    tempFileMessage.appleCriticalAlertOptions,
                    data.isReplyToChannel,
                    context.user
                )
            ).get()
        } catch (e: Exception) {
            // Exceptions while sending or waiting are rewrapped; a Failure result is thrown below
            // as its own exception.
            throw SendbirdException(e)
        }
        return when (response) {
            is ApiResponse.Success<*> -> FileCommand((response.value as JsonObject).toString(), true)
            is ApiResponse.Failure -> throw response.exception
        }
    }

    /**
     * Drains a channel's file queue one message at a time. A per-channel flag keeps at most one
     * queued file in flight per channel.
     */
    private fun sendFileMessageWithOrder(channel: BaseChannel) {
        // Claims the channel's flag atomically: putIfAbsent claims it when no flag exists, and
        // otherwise replace(false, true) claims it only when idle. For example, the first call
        // puts true and proceeds, while a second call during that send fails both and returns; the
        // finishing send calls this method again.
        if (sendingStatus.putIfAbsent(channel, true) != null && !sendingStatus.replace(channel, false, true)) {
            Logger.dev("sendFileMessageWithOrder: return early because it's already sending")
            return
        }
        val queue: ConcurrentLinkedQueue<SendFileMessageData> = pendingQueues.getOrPut(channel) {
            ConcurrentLinkedQueue()
        }
        // Only the head of the queue is sent, and only once it is ready
        val peeked: SendFileMessageData = synchronized(queue) {
            // Peek and remove happen under the queue lock used by the adds, so the head that is
            // removed is the same head that was checked.
            val head: SendFileMessageData? = queue.peek()
            Logger.dev(
                "sendFileMessageWithOrder: peeked: " + head + ", " +
                    (if (head == null) null else "reqId=" + head.tempFileMessage.requestId + ", Ready=" + head.hasServerSideData)
            )
            // An empty queue, or a head still waiting for its upload, releases the flag and stops.
            // The upload callback or the next finished send starts the drain again.
            if (head == null || !head.hasServerSideData) {
                sendingStatus[channel] = false
                return
            }
            // The head leaves the queue before it is sent, so a failed send never sits ahead of
            // later files.
            queue.remove(head)
            head
        }
        // The flag is released before the result is handled. Then the drain runs again, so the
        // next ready head goes out after this one finishes, whether it succeeded or failed.
        sendFileMessageQueued(channel, peeked) { sentMessage, e, _ ->
            sendingStatus[channel] = false
            if (e != null) {
                val failed = FileMessage(context, channelManager, peeked.tempFileMessage.toJson())
                failed.setSendingStatus(SendingStatus.FAILED)
                failed.errorCode = e.code
                handleFileSendError(channel, peeked.tempFileMessage, failed, e, peeked.handler)
            } else {
                notifyHandlerAsync(channel, sentMessage) { peeked.handler?.onResult(sentMessage, null) }
            }
            // Draining again picks up any entries that became ready while this one was in flight.
            sendFileMessageWithOrder(channel)
        }
    }

    /**
     * Sends one ready queue entry as a command with a request fallback, then reports the message,
     * the error and a success flag to callback.
     */
    private fun sendFileMessageQueued(
        channel: BaseChannel,
        data: SendFileMessageData,
        callback: (FileMessage?, SendbirdException?, Boolean) -> Unit,
    ) {
        val pendingMessage: FileMessage = data.tempFileMessage
        // The create params carry no switch for the fallback, so it is always built.
        val fallback: CommandFactory = object : CommandFactory {
            override fun create() = sendFileMessageRequest(channel, pendingMessage, data)
        }
        // The size falls back to the pending message's size when the data reports it unknown. The
        // other fields combine the queued data with the pending message's name, MIME type and
        // alert options.
        val command = SendFileCommand(
            pendingMessage.requestId,
            pendingMessage.parentMessageId,
            channel.url,
            data.fileUrl,
            pendingMessage.name,
            pendingMessage.mimeType,
            if (data.isFileSizeUnknown()) pendingMessage.size else data.fileSize,
            data.data,
            data.customType,
            data.thumbnails,
            data.isRequireAuth,
            data.mentionType,
            data.mentionedUserIds,
            data.pushNotificationDeliveryOption,
            data.metaArrays,
            pendingMessage.appleCriticalAlertOptions,
            data.isReplyToChannel,
            fallback
        )
        channelManager.sendCommand<FileMessage>(true, command) { response ->
            when (response) {
                is ApiResponse.Success -> callback(response.value, null, true)
                is ApiResponse.Failure -> callback(null, response.exception, false)
            }
        }
    }

    /**
     * Asynchronous list fetch. Unlike getMessagesBlocking, the parsed messages are also upserted
     * into the cache before the handler runs.
     */
    override fun getMessages(
        channel: BaseChannel,
        idOrTimestamp: Either<Long, Long>,
        params: MessageListParams,
        handler: MessageListHandler?,
    ) {
        val request = MessageListRequest(
            channel.isOpenChannel, channel.url, 0L, idOrTimestamp, params,
            params.replyType, params.showSubchannelMessagesOnly
        )
        context.requestQueue.sendAsync(request) { response ->
            if (response is ApiResponse.Success<*>) {
                val messages: List<BaseMessage> = parseMessages(channel, response.value as JsonObject, true)
                handler?.onResult(messages, null)
            } else if (response is ApiResponse.Failure) {
                handler?.onResult(null, response.exception)
            }
        }
    }

    /**
     * Per-channel FIFO of file sends. Entries join in call order when sent and leave when the
     * drain takes them or when their upload fails.
     */
    private val pendingQueues: ConcurrentMap<BaseChannel, ConcurrentLinkedQueue<SendFileMessageData>> =
        ConcurrentHashMap<BaseChannel, ConcurrentLinkedQueue<SendFileMessageData>>()
    /**
     * Per-channel sending flag: true while a queued file is in flight, false or absent when idle.
     * Only sendFileMessageWithOrder and its completion callback change it.
     */
    private var sendingStatus: ConcurrentMap<BaseChannel, Boolean> = ConcurrentHashMap<BaseChannel, Boolean>()

    /**
     * A single thread, so the cache writes and handler calls submitted here run one at a time in
     * submission order. For example, a pending upsert from enqueuePendingMessage runs before the
     * result upsert from notifyHandlerAsync for the same send.
     */
    private val executor: ExecutorService = ThreadPools.newSingleExecutor("msm-m")
}
