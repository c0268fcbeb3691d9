/*
 * The local cache's message operations: reads by timestamp, id and sending status, single and bulk
 * writes, deletes by id or by channel, and updates to the polls carried in messages. readMessage
 * turns the cursor's current row into a message, or null.
 */
package app.database

import android.database.Cursor
import app.message.BaseMessage
import channel.BaseChannel
import channel.GroupChannel
import chat.params.MessageListParams
import poll.Poll
import poll.PollUpdateEvent
import poll.PollVoteEvent

/** The local cache's messages (app.channel.update.MessageDaoImpl). */
interface MessageDao : Clearable {
    fun getMessagesSince(ts: Long, channel: BaseChannel, params: MessageListParams): List<BaseMessage>
    fun deleteMessages(messageIds: List<Long>): Int
    /**
     * Entries of the returned list may be null.
     */
    fun insertMessagesIds(channel: BaseChannel, messages: List<BaseMessage>): List<String?>
    fun insertMessagesStatus(messages: List<BaseMessage>): List<Boolean>
    fun getPendingMessages(): List<BaseMessage>
    fun getFailedMessages(): List<BaseMessage>
    fun updateListeners(polls: List<Poll>)
    fun updateMessages(messages: List<BaseMessage>): Boolean
    fun deleteMessagesBefore(channelUrl: String, ts: Long): Int
    fun getMessageById(messageId: Long): BaseMessage?
    fun readMessage(cursor: Cursor): BaseMessage?
    fun loadPendingMessages(): List<BaseMessage>
    fun insertMessage(message: BaseMessage): Long
    fun updateMessage(message: BaseMessage): Long
    fun countMessages(channel: GroupChannel): Int
    fun deleteAllInChannel(channelUrl: String): Int
    fun addOrUpdateListener(pollVoteEvent: PollVoteEvent)
    fun removeListener(pollUpdateEvent: PollUpdateEvent)
    fun deleteMessagesByIds(channelUrls: List<String>): Int
}
