package app.channel

import app.ClientContext
import app.database.MessageDao
import app.log.Logger
import app.message.BaseMessage
import app.message.PayloadParser
import app.message.ReactionEvent
import app.message.SendingStatus
import channel.BaseChannel
import channel.GroupChannel
import chat.params.MessageListParams
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import poll.Poll
import poll.PollUpdateEvent
import poll.PollVoteEvent

/**
 * Implementation class for MessageDataSource which utilize db to cache sent messages.
 */
class MessageCacheDataSource(
    private val context: ClientContext,
    private val database: DbManager,
) : BaseDataSource<MessageDao>(context, database), MessageDataSource {

    override val settings: ClientContext
        get() = context

    override fun getDatabase(): DbManager = database

    /** Map of pending messages for channels, key as channelUrl. */
    private val pendingByChannel: MutableMap<String, MutableList<BaseMessage>> = mutableMapOf()

    /** Map of failed messages for channels, key as channelUrl. */
    private val failedByChannel: MutableMap<String, MutableList<BaseMessage>> = mutableMapOf()

    /** Lock object for concurrency synchronization. */
    private val lock: ReentrantLock = ReentrantLock()

    override val dao: MessageDao?
        get() = database.messageRepository

    /**
     * Gets a message.
     */
    override fun getMessage(messageId: Long): BaseMessage? {
        Logger.devfDefault(">> MessageDataSource::BaseMessage(), messageId = $messageId")
        return queryDb(null) { dao -> findMessageById(messageId, dao) }
    }

    /**
     * Gets the pending message with the given request id in the given channel.
     */
    override fun getPendingMessage(channelUrl: String, requestId: String): BaseMessage? {
        Logger.devfDefault(">> MessageDataSource::getPendingMessage(). channelUrl: $channelUrl, requestId: $requestId")
        // Matches on requestId and, unlike findCachedMessage, leaves the entry in the list.
        return lock.withLock { pendingByChannel[channelUrl]?.find { it.requestId == requestId } }
    }

    /**
     * Update Reaction event to message
     */
    override fun updateReaction(event: ReactionEvent): BaseMessage? {
        Logger.devfDefault(">> MessageDataSource::updateReaction()")
        return queryDb(null) { dao -> updateReactionInDao(event, dao) }
    }

    /**
     * Marks copies of the given messages as failed and stores them.
     * @param autoResendMessages
     */
    override fun resendMessages(autoResendMessages: List<BaseMessage>): List<MessageChange> {
        Logger.devfDefault(">> messages size: ${autoResendMessages.size}")
        // Messages for which applyParentMessage returns null are dropped from both the database
        // write and the returned changes.
        val changedMessages = autoResendMessages.mapNotNull {
            BaseMessage.copyOrNull(it)?.apply {
                setSendingStatus(SendingStatus.FAILED)
                autoResendRegistered = false
            }
        }

        // The database job is queued before the memory cache changes. The returned list keeps
        // NOTHING changes, unlike upsertAll.
        addDbJobForced(true, closeRepository = false) { dao -> deleteFailedInDao(changedMessages, dao) }

        return updateMemoryCache(changedMessages)
    }

    /**
     * Load all pending and failed messages from db.
     */
    override fun loadAllLocalMessages() {
        Logger.devfDefault(">> MessageDataSource::loadAllLocalMessages()")
        queryDb(null) { dao ->
            lock.withLock {
                dao.getPendingMessages().forEach { pendingByChannel.getOrPut(it.channelUrl) { mutableListOf() }.add(it) }
                dao.getFailedMessages().forEach { failedByChannel.getOrPut(it.channelUrl) { mutableListOf() }.add(it) }
            }
            Logger.devfDefault("load all local messages finished()")
            null
        }
    }

    /**
     * Load all pending messages from the memory cache.
     */
    override fun loadAllPendingMessages(): List<BaseMessage> {
        Logger.devfDefault(">> MessageDataSource::loadAllPendingMessages()")
        // While the context is logged out, these loaders return an empty list without reading the
        // maps.
        if (isDbEmpty()) return emptyList()

        return lock.withLock { pendingByChannel.values.flatten() }
    }

    /**
     * Load the pending messages of the given channel from the memory cache.
     */
    override fun loadPendingMessages(channel: BaseChannel): List<BaseMessage> {
        Logger.devfDefault(">> MessageDataSource::loadPendingMessages(). channel: ${channel.url}")
        if (isDbEmpty()) return emptyList()

        return lock.withLock { pendingByChannel[channel.url]?.toList() ?: emptyList() }
    }

    /**
     * Load the failed messages of the given channel from the memory cache.
     */
    override fun loadFailedMessages(channel: BaseChannel): List<BaseMessage> {
        Logger.devfDefault(">> MessageDataSource::loadFailedMessages() channel: ${channel.url}")
        if (isDbEmpty()) return emptyList()

        return lock.withLock { failedByChannel[channel.url]?.toList() ?: emptyList() }
    }

    /**
     * Upsert Message to db.
     */
    override fun upsertAll(channel: BaseChannel, messages: List<BaseMessage>): List<MessageChange> {
        Logger.devfDefault(">> MessageDataSource::upsertAll(), isMessageCacheSupported: ${channel.isGroupAndNotEphemeral}")

        if (isDbEmpty()) {
            return emptyList()
        }

        // Only group, non-ephemeral channels are written to the database; the memory cache is
        // updated for every channel.
        if (channel.isGroupAndNotEphemeral) queryDb(true) { dao -> upsertInDao(messages, dao) }

        // Callers get only entries whose sending status actually changed or that were newly
        // created as pending.
        return updateMemoryCache(messages).filterNot { it.type == MessageChange.ChangeType.NOTHING }
    }

    /**
     * Deletes all the pending and failed messages related on this message.
     */
    override fun cancelMessage(message: BaseMessage) {
        Logger.devfDefault(">> MessageDataSource::cancelMessage(), requestId = ${message.requestId}")
        addDbJobForced(emptyList(), closeRepository = false) { dao -> cancelMessageInDao(message, dao) }
        // The result is discarded; the call is made so that the matching pending or failed entry
        // is removed.
        lock.withLock {
            findCachedMessage(message)
        }
    }

    /**
     * Removes the given failed messages.
     *
     * @param failedMessages The failed messages to be removed.
     * @return
     *  Returns an array containing request IDs of removed failed messages.
     */
    override fun removeFailedMessages(channel: BaseChannel, failedMessages: List<BaseMessage>): List<String> {
        Logger.devfDefault(">> MessageDataSource::removeFailedMessages() channel: ${channel.url}, failed messages size: ${failedMessages.size}")
        addDbJobForced(emptyList(), closeRepository = false) { dao -> removeFailedInDao(channel, failedMessages, dao) }
        return lock.withLock {
            // Only messages that were found and removed from the failed cache add their
            // request id to the result.
            failedMessages.mapNotNull { findFailedMessage(it)?.requestId }
        }
    }

    /**
     * Update thread info to message
     */
    override fun updateThreadInfo(event: PayloadParser): BaseMessage? {
        Logger.devfDefault(">> MessageDataSource::updateThreadInfo()")
        return queryDb(null) { dao -> updateThreadInfoInDao(event, dao) }
    }

    /**
     * Update poll vote event to message
     */
    override fun updatePollVoteEvent(pollVoteEvent: PollVoteEvent) {
        Logger.devfDefault(">> MessageDataSource::updatePollVoteEventToMessage(). pollVoteEvent: $pollVoteEvent")
        queryDb(null) { dao -> updatePollVoteInDao(pollVoteEvent, dao) }
    }

    /**
     * Update poll update event to message
     */
    override fun updatePollUpdateEvent(pollUpdateEvent: PollUpdateEvent) {
        Logger.devfDefault(">> MessageDataSource::updatePollUpdateEventToMessage(). pollUpdateEvent: $pollUpdateEvent")
        queryDb(null) { dao -> updatePollUpdateInDao(pollUpdateEvent, dao) }
    }

    /**
     * Update poll to message
     */
    override fun updatePollToMessage(polls: List<Poll>) {
        Logger.devfDefault(">> MessageDataSource::updatePollToMessage(). polls: $polls")
        queryDb(null) { dao -> updatePollsInDao(polls, dao) }
    }

    /**
     * Clears all the pending and failed messages of all channels.
     */
    override fun clearMemoryCache() {
        Logger.devfDefault(">> MessageDataSource::clearMemoryCache()")
        lock.withLock {
            failedByChannel.clear()
            pendingByChannel.clear()
        }
    }

    /**
     * Get the [BaseMessage]s with given [params] from database,
     */
    override fun loadMessages(
        ts: Long,
        channel: BaseChannel,
        params: MessageListParams,
    ): List<BaseMessage> {
        Logger.devfDefault(">> MessageDataSource::loadMessages(). ts: $ts, channel: ${channel.url}, params: $params")
        return queryDb(emptyList()) { dao -> loadMessagesFromDao(ts, channel, params, dao = dao) } ?: emptyList()
    }

    /**
     * Get count of messages in db.
     */
    override fun getCount(channel: GroupChannel): Int {
        Logger.devfDefault(">> MessageDataSource::getCount(), channelUrl=${channel.url}, chunk={groupChannel.messageChunk}")
        return queryDb(0) { dao -> countMessages(channel, dao = dao) } ?: 0
    }

    /**
     * Deletes the messages with the given ids.
     */
    override fun deleteAllByIds(messageIds: List<Long>): Int {
        Logger.devfDefault(">> MessageDataSource::deleteAllByIds(). ids: ${messageIds.size}")

        return addDbJobForced(0, closeRepository = false) { dao -> deleteByIds(messageIds, dao = dao) }
    }

    /**
     * Delete all messages before the given message offset in db.
     */
    override fun deleteAllBefore(
        channelUrl: String,
        messageOffset: Long
    ): Int {
        Logger.devfDefault(">> MessageDataSource::deleteAllBefore(), messageOffset = $messageOffset")
        return addDbJobForced(0, closeRepository = false) { dao -> deleteBefore(channelUrl, messageOffset, dao = dao) }
    }

    /**
     * Delete all messages of given channels in db.
     *
     * @param channelUrls The channelUrls.
     */
    override fun deleteMessagesOfChannels(channelUrls: List<String>): Int {
        Logger.devfDefault(">> MessageDataSource::deleteMessagesOfChannels(): ${channelUrls.size}")
        // The memory cache is cleared before the database job is queued.
        clearChannelsCache(channelUrls)
        return addDbJobForced(0, closeRepository = false) { dao -> deleteByChannels(channelUrls, dao = dao) }
    }

    /**
     * Drop db.
     */
    override fun clearDb(): Boolean {
        Logger.devfDefault(">> MessageDataSource::clearDb()")

        // Unlike the other database jobs here, this one passes closeRepository = true.
        return addDbJobForced(true, closeRepository = true) { dao -> clearDao(dao) }
    }

    private fun updateMemoryCache(messages: List<BaseMessage>): List<MessageChange> {
        Logger.devfDefault(">> MessageDataSource::updateMemoryCache messages size: ${messages.size}")
        return lock.withLock { messages.map { it.toMessageChange() } }
    }

    /**
     * Replaces the cached copy of this message and tells how its sending status changed.
     */
    private fun BaseMessage.toMessageChange(): MessageChange {
        // The old copy must be taken out before the new one is cached; done the other way round, a
        // message with no earlier entry would find and remove itself and be reported as a status
        // change.
        val before = findCachedMessage(this)

        cacheMessage(this)

        // Example: a cached PENDING message arriving as SUCCEEDED gives PENDING_TO_SUCCEEDED, and
        // cacheMessage keeps nothing for it, so it leaves the memory cache.
        val changeType = if (before != null) {
            when (before.sendingStatus) {
                SendingStatus.PENDING -> when (sendingStatus) {
                    SendingStatus.SUCCEEDED -> MessageChange.ChangeType.PENDING_TO_SUCCEEDED
                    SendingStatus.FAILED -> MessageChange.ChangeType.PENDING_TO_FAILED
                    else -> MessageChange.ChangeType.NOTHING
                }
                SendingStatus.FAILED -> when (sendingStatus) {
                    SendingStatus.PENDING -> MessageChange.ChangeType.FAILED_TO_PENDING
                    SendingStatus.SUCCEEDED -> MessageChange.ChangeType.FAILED_TO_SUCCEEDED
                    else -> MessageChange.ChangeType.NOTHING
                }
                else -> MessageChange.ChangeType.NOTHING
            }
        } else {
            // A message with no cached copy counts only when it is PENDING; a new FAILED message
            // is still cached but reported as NOTHING.
            if (sendingStatus == SendingStatus.PENDING) {
                MessageChange.ChangeType.PENDING_CREATED
            } else {
                MessageChange.ChangeType.NOTHING
            }
        }

        return MessageChange(before, this, changeType)
    }

    private fun isDbEmpty(): Boolean {
        // Any operation that checks this treats a logged-out context as having no cached data.
        return context.isLoggedOut
    }

    /**
     * Removes and returns the cached pending, or else failed, message with the same request id.
     */
    private fun findCachedMessage(message: BaseMessage): BaseMessage? {
        // The pending list is searched first; the failed list is touched only when no pending
        // message matches, so at most one entry is removed.
        return pendingByChannel[message.channelUrl]?.removeMatchingMessage(message.requestId)
            ?: findFailedMessage(message)
    }

    /**
     * Removes and returns the cached failed message with the same request id.
     */
    private fun findFailedMessage(message: BaseMessage): BaseMessage? {
        return failedByChannel[message.channelUrl]?.removeMatchingMessage(message.requestId)
    }

    /**
     * Removes only the first entry whose requestId equals requestId. The iterator allows removal
     * during the scan without a ConcurrentModificationException.
     */
    private fun MutableList<BaseMessage>.removeMatchingMessage(requestId: String): BaseMessage? {
        val iterator = iterator()
        while (iterator.hasNext()) {
            val message = iterator.next()
            if (message.requestId == requestId) {
                iterator.remove()
                return message
            }
        }
        return null
    }

    /**
     * Clears all the pending and failed messages of given channels.
     */
    private fun clearChannelsCache(channels: List<String>) {
        Logger.devfDefault(">> MessageDataSource::clearMemoryCache(), channels: ${channels.size}")
        lock.withLock {
            channels.forEach { channelUrl ->
                pendingByChannel.remove(channelUrl)
                failedByChannel.remove(channelUrl)
            }
        }
    }

    /**
     * Only PENDING and FAILED messages are kept in memory; any other status is dropped. Callers
     * hold the lock.
     */
    private fun cacheMessage(message: BaseMessage) {
        when (message.sendingStatus) {
            SendingStatus.PENDING -> pendingByChannel.getOrPut(message.channelUrl) { mutableListOf() }.add(message)
            SendingStatus.FAILED -> failedByChannel.getOrPut(message.channelUrl) { mutableListOf() }.add(message)
            else -> Unit
        }
    }

    companion object {
        fun deleteBefore(channelUrl: String, messageOffset: Long, dao: MessageDao): Int =
            dao.deleteMessagesBefore(channelUrl, messageOffset)

        fun deleteByIds(messageIds: List<Long>, dao: MessageDao): Int = dao.deleteMessages(messageIds)

        fun deleteByChannels(channelUrls: List<String>, dao: MessageDao): Int = dao.deleteMessagesByIds(channelUrls)

        fun countMessages(channel: GroupChannel, dao: MessageDao): Int = dao.countMessages(channel)

        fun findMessageById(messageId: Long, dao: MessageDao): BaseMessage? = dao.getMessageById(messageId)

        fun loadMessagesFromDao(
            ts: Long,
            channel: BaseChannel,
            params: MessageListParams,
            dao: MessageDao
        ): List<BaseMessage> = dao.getMessagesSince(ts, channel, params)

        fun updatePollsInDao(polls: List<Poll>, dao: MessageDao) {
            dao.updateListeners(polls)
        }

        fun updatePollUpdateInDao(pollUpdateEvent: PollUpdateEvent, dao: MessageDao) {
            dao.removeListener(pollUpdateEvent)
        }

        fun updatePollVoteInDao(pollVoteEvent: PollVoteEvent, dao: MessageDao) {
            dao.addOrUpdateListener(pollVoteEvent)
        }

        /**
         * The message is written back only when applyReactionEvent returns true; otherwise null is
         * returned and the database is left unchanged.
         */
        fun updateReactionInDao(event: ReactionEvent, dao: MessageDao): BaseMessage? {
            return dao.getMessageById(event.messageId)
                ?.let { message -> message.takeIf { it.applyReactionEvent(event) } }
                ?.also { message -> dao.insertMessage(message) }
        }

        /**
         * Same rule as for reactions: written back only when applyThreadInfoUpdate returns true.
         */
        fun updateThreadInfoInDao(event: PayloadParser, dao: MessageDao): BaseMessage? {
            return dao.getMessageById(event.messageId)
                ?.let { message -> message.takeIf { it.applyThreadInfoUpdate(event) } }
                ?.also { message -> dao.insertMessage(message) }
        }

        fun upsertInDao(messages: List<BaseMessage>, dao: MessageDao): Boolean = dao.updateMessages(messages)

        fun deleteFailedInDao(failedMessages: List<BaseMessage>, dao: MessageDao): Boolean = dao.updateMessages(failedMessages)

        fun clearDao(dao: MessageDao): Boolean {
            dao.clear()
            return true
        }

        fun removeFailedInDao(channel: BaseChannel, failedMessages: List<BaseMessage>, dao: MessageDao): List<String> =
            dao.insertMessagesIds(channel, failedMessages).filterNotNull()

        fun cancelMessageInDao(message: BaseMessage, dao: MessageDao): List<Boolean>  =
            dao.insertMessagesStatus(listOf(message))
    }
}
