/*
 * Handles the reply to a message update command and turns a successful reply into a user message.
 * It then refreshes cached user and member data, stores the message and notifies listeners, and
 * finally gives the message or an error to the optional PollHandler. Failures and malformed
 * replies reach the handler as an error with a null message. In group channels, the last message
 * is replaced only when the update refers to it, and only then is a channel-changed event
 * broadcast. Open channels receive only the acknowledgement event.
 */
package app.channel.update

import app.broadcast.ChannelCacheHandler
import app.callback.PollHandler
import app.core3.ApiResponse
import app.error2.MalformedDataException
import app.error2.SendbirdException
import app.handler.ResponseHandler
import app.log.Logger
import app.message.BaseMessage
import app.message.UserMessage
import channel.BaseChannel
import channel.GroupChannel
import channel.OpenChannel
import chat.command.MessageChangeCommand
import chat.command.MessageUpdateCommand

class UpdateCallback<T>(
    private val command: MessageUpdateCommand,
    private val channelManager: ChannelCacheHandler,
    private val channel: BaseChannel,
    private val handler: PollHandler?
) : ResponseHandler<T> {

    override fun onResult(result: ApiResponse<T>) {
        if (result is ApiResponse.Success<*>) {
            // A successful value that is not a MessageChangeCommand is reported as a
            // MalformedDataException naming both the sent command and the received value.
            if (result.value !is MessageChangeCommand) {
                MalformedDataException("Failed to parse response in updateMessage(). updateCommand=${command.toJsonWithRequestId()}, received=${result.value}").also {
                    Logger.warnDefault(it.message)
                    handler?.onResult(null, it)
                }
                return
            }
            try {
                val messageChangeCommand = result.value
                Logger.devfDefault("handleUpdateMessageResponse(command: $messageChangeCommand, channel: ${channel.toDebugString()})")
                val resultMessage = BaseMessage.createFromCommand(
                    channelManager.context,
                    channelManager,
                    messageChangeCommand
                )
                // Only user messages are accepted as update results.
                if (resultMessage !is UserMessage) {
                    throw MalformedDataException("Failed to create BaseMessage in handleUpdateMessageResponse() with command [${messageChangeCommand.payload}]").also {
                        Logger.warnDefault(it.message)
                    }
                }

                val currentUser = channelManager.context.user
                // When the current user sent the message, that user's local profile is refreshed
                // from the sender data in the reply.
                if (BaseMessage.isSentByUser(resultMessage, currentUser)) {
                    val sender = resultMessage.sender
                    if (sender != null && currentUser != null) {
                        currentUser.updateProperties(sender)
                    }
                }

                when (channel) {
                    is GroupChannel -> {
                        val sender = resultMessage.sender
                        // The sender's member entry in this group, if there is one, gets the same
                        // refresh.
                        sender?.let { channel.getMember(it.userId) }?.let { member ->
                            if (sender != null) member.updateProperties(sender)
                        }

                        channelManager.messageCache.upsertAll(channel, listOf(resultMessage))

                        // Suppose the last message was created at 100 and updated at 150, and the
                        // result was created at 100 and updated at 200. Then the last message is
                        // replaced, the channel is re-cached, and the flag is true. If updatedAt
                        // is equal, the flag stays false.
                        val shouldBroadcastForMessageAckEvent = channel.lastMessage?.let { lastMessage ->
                            if (lastMessage.createdAt == resultMessage.createdAt && lastMessage.updatedAt < resultMessage.updatedAt) {
                                channel.updateLastMessage(resultMessage)
                                channelManager.channelCache.upsertChannel(channel, false)
                                true
                            } else {
                                false
                            }
                        } ?: false

                        // Dispatch to local receivers.
                        channelManager.broadcastInternal { onMessageAckEvent(channel, resultMessage) }
                        // The public channel-changed event follows the internal acknowledgement
                        // only when the last message actually changed.
                        if (shouldBroadcastForMessageAckEvent) {
                            channelManager.broadcast { onChannelChanged(channel) }
                        }
                    }

                    is OpenChannel -> {
                        channelManager.broadcastInternal {
                            onMessageAckEvent(channel, resultMessage)
                        }
                    }
                }
                handler?.onResult(resultMessage, null)
            } catch (e: SendbirdException) {
                handler?.onResult(null, e)
            }
        } else if (result is ApiResponse.Failure) {
            // A failed request passes its exception straight to the handler, and no cache is
            // touched.
            handler?.onResult(null, result.exception)
        }
    }
}
