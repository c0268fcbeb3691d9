/*
 * Declares the operations of the message cache. These cover lookups by id or request id and
 * loading pending, failed and stored messages. They also cover writing messages, applying
 * reaction, thread and poll updates to them, and deleting messages by id, by offset or by channel.
 */
package app.channel

import app.message.BaseMessage
import app.message.PayloadParser
import app.message.ReactionEvent
import channel.BaseChannel
import channel.GroupChannel
import chat.params.MessageListParams
import poll.Poll
import poll.PollUpdateEvent
import poll.PollVoteEvent

/**
 * The chat's message cache (MessageCacheDataSource): the messages being sent, pending or failed,
 * in memory, and with the local cache on the channels' messages in the database.
 */
interface MessageDataSource {
    fun getMessage(messageId: Long): BaseMessage?
    fun getPendingMessage(channelUrl: String, requestId: String): BaseMessage?
    fun updateReaction(event: ReactionEvent): BaseMessage?
    fun resendMessages(autoResendMessages: List<BaseMessage>): List<MessageChange>
    fun loadAllLocalMessages()
    fun loadAllPendingMessages(): List<BaseMessage>
    fun loadPendingMessages(channel: BaseChannel): List<BaseMessage>
    fun loadFailedMessages(channel: BaseChannel): List<BaseMessage>
    /**
     * ChannelCacheHandler.handleNewMessageSent calls this with a one-element list, only for a
     * group channel, after that channel has taken the sent message.
     */
    fun upsertAll(channel: BaseChannel, messages: List<BaseMessage>): List<MessageChange>
    fun cancelMessage(message: BaseMessage)
    fun removeFailedMessages(channel: BaseChannel, failedMessages: List<BaseMessage>): List<String>
    fun updateThreadInfo(event: PayloadParser): BaseMessage?
    fun updatePollVoteEvent(pollVoteEvent: PollVoteEvent)
    fun updatePollUpdateEvent(pollUpdateEvent: PollUpdateEvent)
    fun updatePollToMessage(polls: List<Poll>)
    fun clearMemoryCache()
    fun loadMessages(ts: Long, channel: BaseChannel, params: MessageListParams): List<BaseMessage>
    fun getCount(channel: GroupChannel): Int
    fun deleteAllByIds(messageIds: List<Long>): Int
    fun deleteAllBefore(channelUrl: String, messageOffset: Long): Int
    fun deleteMessagesOfChannels(channelUrls: List<String>): Int
    fun clearDb(): Boolean
}
