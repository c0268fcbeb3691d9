/*
 * Declares the operations on a channel's messages: sending, resending, copying, updating and
 * deleting user and file messages, adding and removing reactions, and fetching messages and change
 * logs. Most of these calls report back through a handler, which is usually nullable.
 * getMessagesBlocking and getMessageChangeLogsBlocking instead return their result to the caller
 * and throw on failure. dispose, release, reset and clearCache take no arguments and return
 * nothing.
 */
package app.channel.update

import app.callback.ErrorHandler
import app.callback.MessageListHandler
import app.callback.MessagesHandler
import app.callback.ReactionHandler
import app.callback.StateHandler
import app.callback.UserMessageHandler
import app.core3.Either
import app.error2.SendbirdException
import app.message.BaseMessage
import app.message.FileMessage
import app.message.ReplyType
import app.message.UserMessage
import channel.BaseChannel
import chat.params.MessageChangeLogsParams
import chat.params.MessageListParams
import chat.params.FileMessageCreateParams
import chat.params.UserMessageCreateParams
import chat.params.UserMessageUpdateParams
import filter.MessagePayloadFilter
import java.io.File
import java.util.concurrent.ExecutionException

interface MessageRepository {

    fun copyFileMessage(channel: BaseChannel, fileMessage: FileMessage, handler: StateHandler)

    /**
     * tokenOrTimestamp holds either a String token or a Long timestamp as the starting point.
     */
    fun getMessageChangeLogs(
        channel: BaseChannel,
        tokenOrTimestamp: Either<String, Long>,
        params: MessageChangeLogsParams,
        handler: MessagesHandler?
    )

    /**
     * Unlike sendUserMessage, this returns a nullable message.
     */
    fun sendFileMessage(channel: BaseChannel, params: FileMessageCreateParams, handler: StateHandler?): FileMessage?

    @Throws(SendbirdException::class)
    fun getMessageChangeLogsBlocking(
        channel: BaseChannel,
        tokenOrTimestamp: Either<String, Long>,
        messagePayloadFilter: MessagePayloadFilter,
        replyType: ReplyType,
        updateLastSyncedTs: Boolean,
    ): MessageChangeLogsResult

    fun resendUserMessage(channel: BaseChannel, userMessage: UserMessage, handler: UserMessageHandler?): UserMessage

    /**
     * Both sides of the Either are Long, so which side is filled, not the value, decides how the
     * number is read.
     */
    fun getMessages(
        channel: BaseChannel,
        idOrTimestamp: Either<Long, Long>,
        params: MessageListParams,
        handler: MessageListHandler?
    )

    fun sendUserMessage(channel: BaseChannel, params: UserMessageCreateParams, handler: UserMessageHandler?): UserMessage

    fun dispose()

    fun resendFileMessage(channel: BaseChannel, fileMessage: FileMessage, file: File?, handler: StateHandler?): FileMessage?

    fun addReaction(channel: BaseChannel, message: BaseMessage, reactionKey: String, handler: ReactionHandler?)

    fun clearCache()

    fun updateUserMessage(channel: BaseChannel, messageId: Long, params: UserMessageUpdateParams, handler: UserMessageHandler?)

    fun deleteMessage(channel: BaseChannel, messageId: Long, handler: ErrorHandler?)

    fun deleteReaction(channel: BaseChannel, message: BaseMessage, reactionKey: String, handler: ReactionHandler?)

    fun copyUserMessage(channel: BaseChannel, userMessage: UserMessage, handler: UserMessageHandler?)

    fun release()

    fun reset()

    @Throws(SendbirdException::class, InterruptedException::class, ExecutionException::class)
    fun getMessagesBlocking(
        channel: BaseChannel,
        idOrTimestamp: Either<Long, Long>,
        params: MessageListParams
    ): List<BaseMessage>

}
