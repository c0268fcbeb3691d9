package app.channel.update

import app.broadcast.SendFileMessageData
import app.broadcast.ServerSideData
import callback.AddMessageHandler
import app.callback.StateHandler
import channel.BaseChannel
import channel.GroupChannel
import chat.command.BaseCommand
import chat.command.FallbackAwareCommand
import chat.command.SendCommandRequest
import app.core3.ApiResponse
import app.error2.MalformedDataException
import app.error2.SendbirdException
import app.handler.ResponseHandler
import app.log.Logger
import app.message.BaseMessage
import app.message.FileMessage
import app.message.SendingStatus
import app.message.UserMessage
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Handles message sending and related callbacks.
 */
class MessageSender(
    private val context: SendbirdContext,
) {
    private val channelManager = context.channelManager
    /**
     * Per-channel busy flag for the ordered file queue. It is true while one queued file message
     * is being sent, so each channel has at most one such send in flight. It is set in
     * sendNextInOrder and cleared in FileSendHandler.
     */
    private val sendingStatus = mutableMapOf<BaseChannel, Boolean>()
    /**
     * Pending ordered file sends for each channel, kept in request order. The head leaves the
     * queue only once its upload has finished, or when its upload fails.
     */
    private val sendFileMessageQueues = mutableMapOf<BaseChannel, ConcurrentLinkedQueue<SendFileMessageData>>()

    fun sendMessage(
        channel: BaseChannel,
        command: SendCommandRequest,
        tempUserMessage: UserMessage,
        handler: AddMessageHandler?
    ) {
        command.enqueue(object : ResponseHandler<BaseCommand> {
            override fun onResult(result: ApiResponse<BaseCommand>) {
                val response: ApiResponse<UserMessage>
                val fromFallbackApi: Boolean
                when (result) {
                    is ApiResponse.Success -> {
                        val received = result.value
                        // A success whose payload is not a FallbackAwareCommand is reported as a
                        // failure and is never treated as a fallback result.
                        if (received !is FallbackAwareCommand) {
                            val exception = MalformedDataException(
                                "Failed to parse response in sendMessage(). " +
                                    "sendCommand=${command.requestId}, received=$received"
                            )
                            Logger.warnDefault(exception.message)
                            response = ApiResponse.Failure(exception)
                            fromFallbackApi = false
                        } else {
                            response = try {
                                ApiResponse.Success(handleNewMessageSent<UserMessage>(channel, received))
                            } catch (e: SendbirdException) {
                                ApiResponse.Failure(e)
                            }
                            fromFallbackApi = received.fromFallbackApi
                        }
                    }
                    is ApiResponse.Failure -> {
                        response = result
                        fromFallbackApi = result.fromFallbackApi
                    }
                }

                Logger.devfDefault("send command result: $response, fromFallbackApi: $fromFallbackApi")
                when (response) {
                    is ApiResponse.Success -> {
                        response.value.sendingStatus = SendingStatus.SUCCEEDED
                        // On the fallback path, the internal update and the channel broadcast fire
                        // before the handler. The normal path calls the handler directly.
                        if (fromFallbackApi) {
                            notifyMessageHandled(channel, response.value) {
                                handler?.onResult(response.value, null)
                            }
                        } else {
                            handler?.onResult(response.value, null)
                        }
                    }
                    is ApiResponse.Failure -> {
                        // If recreate does not yield a UserMessage, failedMessage is null and the
                        // handler receives a null message with the error.
                        val failedMessage = BaseMessage.recreate(tempUserMessage) as? UserMessage
                        if (failedMessage != null) {
                            failedMessage.sendingStatus = SendingStatus.FAILED
                            failedMessage.errorCode = response.exception.code
                        }
                        dispatchUserFail(channel, tempUserMessage, failedMessage, response.exception, handler)
                    }
                }
            }
        })
    }

    fun sendFileMessageWithOrder(
        channel: BaseChannel,
        data: SendFileMessageData
    ) {
        val queue = sendFileMessageQueues[channel]
            ?: ConcurrentLinkedQueue<SendFileMessageData>().also {
                sendFileMessageQueues[channel] = it
            }
        // The offer is made under the same lock that sendNextInOrder uses for peek and remove, so
        // the head check and the removal see a consistent queue.
        synchronized(queue) {
            queue.offer(data)
        }
        // Uploads may finish in any order. Send order is still restored because sendNextInOrder
        // only ever sends the queue head.
        context.fileUploadManager.requestUpload(
            data,
            FileUploadHandler(channel, data.tempFileMessage, data.handler, queue, data)
        )
    }

    private fun sendNextInOrder(channel: BaseChannel) {
        val queue = sendFileMessageQueues[channel] ?: return
        val nextData = synchronized(queue) {
            // Another file message for this channel is in flight. When it finishes,
            // FileSendHandler calls this method again, so this item is not lost.
            if (sendingStatus[channel] == true) return
            val data = queue.peek() ?: return
            // The head of the queue is sent only after its file has been uploaded.
            if (data.serverSideData == null) return
            // The busy flag is set before the lock is released, so a concurrent caller sees the
            // channel as busy and returns.
            sendingStatus[channel] = true
            queue.remove(data)
            data
        }
        // The send is started outside the lock, so the request does not hold the queue.
        sendFileMessage(
            channel = channel,
            command = nextData.createCommand(channel),
            tempFileMessage = nextData.tempFileMessage,
            onSent = FileSendHandler(channel, nextData)
        )
    }

    fun sendFileMessage(
        channel: BaseChannel,
        command: SendCommandRequest,
        tempFileMessage: FileMessage,
        onSent: (FileMessage?, SendbirdException?, Boolean) -> Unit
    ) {
        command.enqueue(object : ResponseHandler<BaseCommand> {
            override fun onResult(result: ApiResponse<BaseCommand>) {
                val response: ApiResponse<FileMessage>
                val fromFallbackApi: Boolean
                when (result) {
                    is ApiResponse.Success -> {
                        val received = result.value
                        if (received !is FallbackAwareCommand) {
                            val exception = MalformedDataException(
                                "Failed to parse response in sendMessage(). " +
                                    "sendCommand=${command.requestId}, received=$received"
                            )
                            Logger.warnDefault(exception.message)
                            response = ApiResponse.Failure(exception)
                            fromFallbackApi = false
                        } else {
                            response = try {
                                ApiResponse.Success(handleNewMessageSent<FileMessage>(channel, received))
                            } catch (e: SendbirdException) {
                                ApiResponse.Failure(e)
                            }
                            fromFallbackApi = received.fromFallbackApi
                        }
                    }
                    is ApiResponse.Failure -> {
                        response = result
                        fromFallbackApi = result.fromFallbackApi
                    }
                }

                Logger.devfDefault("send command result: $response, fromFallbackApi: $fromFallbackApi")
                when (response) {
                    is ApiResponse.Success -> {
                        response.value.sendingStatus = SendingStatus.SUCCEEDED
                        onSent(response.value, null, fromFallbackApi)
                    }
                    is ApiResponse.Failure -> {
                        // The failed result is a copy built from the temp message's JSON, marked
                        // FAILED and carrying the error code.
                        val failedMessage = FileMessage(context, channelManager, tempFileMessage.toJson())
                        failedMessage.sendingStatus = SendingStatus.FAILED
                        // A failed fallback send made while disconnected is reported with code
                        // 800200 in place of the original error.
                        val e = if (fromFallbackApi && !context.isConnected) {
                            SendbirdException(
                                "Internet is not available when trying to send the file message.",
                                800200
                            )
                        } else {
                            response.exception
                        }
                        failedMessage.errorCode = e.code
                        onSent(failedMessage, e, fromFallbackApi)
                    }
                }
            }
        })
    }

    private inline fun <reified T : BaseMessage> handleNewMessageSent(
        channel: BaseChannel,
        command: BaseCommand
    ): T {
        Logger.devfDefault("handleNewMessageSent(command: $command, channel: ${channel.summarizedToString()})")
        val message = BaseMessage.createMessage(channelManager.context, channelManager, command)
        // A message of another type throws MalformedDataException. Callers catch it as a
        // SendbirdException and turn it into a failure.
        if (message !is T) {
            val exception = MalformedDataException(
                "Failed to create BaseMessage in handleNewMessageResponse() with command [${command.payload}]"
            )
            Logger.warnDefault(exception.message)
            throw exception
        }

        val currentUser = channelManager.context.user
        // The current user's properties are refreshed only from messages that belong to the
        // current user.
        if (BaseMessage.belongsTo(message, currentUser)) {
            val sender = message.sender
            if (sender != null && currentUser != null) {
                currentUser.updateProperties(sender)
            }
        }

        if (channel is GroupChannel) {
            val sender = message.sender
            val member = channel.getMember(sender?.userId)
            if (sender != null && member != null) {
                member.updateProperties(sender)
            }
            // The channel is written to cache only when its last message changed. The message
            // itself is always cached. onChannelCreated is broadcast after both writes, and only
            // if the last message changed.
            val lastMessageUpdated = channel.updateLastMessage(message)
            if (lastMessageUpdated) {
                channelManager.channelCacheManager.upsertChannel(channel)
            }
            channelManager.channelCacheManager.upsertMessages(channel, listOf(message))
            if (lastMessageUpdated) {
                channelManager.broadcast { onChannelCreated(channel) }
            }
        }
        return message
    }

    /**
     * Order is the internal update, then the public channel broadcast, then the caller's callback.
     */
    private fun notifyMessageHandled(channel: BaseChannel, message: BaseMessage?, callback: () -> Unit) {
        channelManager.broadcastInternal { onMessageUpdated(channel, message) }
        channelManager.broadcast { onChannelCreated(channel) }
        callback()
    }

    private fun dispatchFileFail(
        channel: BaseChannel,
        tempFileMessage: FileMessage,
        failedMessage: FileMessage,
        e: SendbirdException,
        handler: StateHandler?
    ) {
        notifyMessageHandled(channel, failedMessage, ItemCallbackInvoker(handler, failedMessage, e))
    }

    private fun dispatchUserFail(
        channel: BaseChannel,
        tempUserMessage: UserMessage,
        failedMessage: UserMessage?,
        e: SendbirdException,
        handler: AddMessageHandler?
    ) {
        notifyMessageHandled(channel, failedMessage, AddMessageCallbackInvoker(handler, failedMessage, e))
    }

    private inner class ItemCallbackInvoker(
        private val itemCallback: StateHandler?,
        private val tempFileMessage: FileMessage,
        private val e: SendbirdException)
            : () -> Unit {
        override fun invoke() {
            itemCallback?.onResult(tempFileMessage, e)
        }
    }

    private inner class AddMessageCallbackInvoker(
        private val itemCallback: AddMessageHandler?,
        private val tempMessage: UserMessage?,
        private val e: SendbirdException)
            : () -> Unit {
        override fun invoke() {
            itemCallback?.onResult(tempMessage, e)
        }
    }

    private inner class FileUploadHandler(
        private val channel: BaseChannel,
        private val tempFileMessage: FileMessage,
        private val handler: StateHandler?,
        private val queue: ConcurrentLinkedQueue<SendFileMessageData>,
        private val data: SendFileMessageData
    ): (ServerSideData?, SendbirdException?) -> Unit {
        override fun invoke(serverSideData: ServerSideData?, e: SendbirdException?) {
            if (e == null && serverSideData != null) {
                // File upload success
                Logger.devfDefault("sendFileMessage: upload file succeeded [\$${tempFileMessage.messageType}]. serverSideData: $serverSideData")
                // The item now qualifies for sending, but only once it becomes the head and the
                // channel is idle.
                data.serverSideData = serverSideData
            } else {
                val error = e ?: MalformedDataException("Failed to parse serverside data from file upload response")
                Logger.devfDefault("sendFileMessage: upload file failed [\$${tempFileMessage.messageType}]. error: $error")
                // 800240: the upload was canceled
                val status = if (error.code == 800240) SendingStatus.CANCELED else SendingStatus.FAILED
                val fileMessageResult = FileMessage(context, channelManager, tempFileMessage.toJson())
                fileMessageResult.sendingStatus = status
                fileMessageResult.errorCode = error.code

                if (error.code == 800260) {
                    // Drops the file kept in the create params.
                    fileMessageResult.messageCreateParams?.clearFile()
                }
                // A failed upload is removed from the queue so it cannot block the items behind
                // it.
                dispatchFileFail(channel, tempFileMessage, fileMessageResult, error, handler)
                synchronized(queue) {
                    queue.remove(data)
                }
            }

            // This runs after both success and failure, because either outcome can let a waiting
            // head proceed.
            sendNextInOrder(channel)
        }

    }

    private inner class FileSendHandler(
        private val channel: BaseChannel,
        private val data: SendFileMessageData
    ) : (FileMessage?, SendbirdException?, Boolean) -> Unit {
        override fun invoke(message: FileMessage?, e: SendbirdException?, requested: Boolean) {
            Logger.devfDefault("sendFileMessageWithOrder: onSent ${message?.messageType}, $e")

            // The failure result is rebuilt from the queued temp message, not from the message
            // passed in. The busy flag is then cleared so one failed send does not stall the rest
            // of the queue.
            if (e != null) {
                val tempMessage = data.tempFileMessage
                val fileMessageResult = FileMessage(context, channelManager, tempMessage.toJson())
                fileMessageResult.sendingStatus = SendingStatus.FAILED
                fileMessageResult.errorCode = e.code
                dispatchFileFail(channel, tempMessage, fileMessageResult, e, data.handler)
                sendingStatus[channel] = false
                sendNextInOrder(channel)
                return
            }

            // requested carries fromFallbackApi from sendFileMessage. The fallback path broadcasts
            // the update before the handler runs.
            if (requested) {
                notifyMessageHandled(channel, message) {
                    data.handler?.onResult(message, null)
                }
            } else {
                data.handler?.onResult(message, null)
            }
            sendingStatus[channel] = false
            sendNextInOrder(channel)

        }
    }
}
