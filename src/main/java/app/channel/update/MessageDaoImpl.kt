/*
 * Persists chat messages in one SQLite table. Each row holds the message's serialized form in
 * serialized_data, alongside columns (channel, ids, timestamps, sending status, poll id) that the
 * queries filter on. Writes funnel through insertMessage, which first drops any unsent row with
 * the same request id and then inserts, or falls back to an update guarded by updated_at; it may
 * also rewrite child rows that reference the message as their parent. Reads go through
 * queryMessages or getMessageById, which rebuild each row with readMessage. Sending status drives
 * the lifecycle: list queries return only succeeded rows, while pending and failed rows are
 * loaded, re-marked or deleted by request id.
 */
package app.channel.update

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQueryBuilder
import app.database.MessageDao
import app.database.SqlDao
import app.database.runInTransaction
import app.log.LogCategory
import app.log.Logger
import app.message.AdminMessage
import app.message.BaseMessage
import app.message.FileMessage
import app.message.SendingStatus
import app.message.UserMessage
import channel.BaseChannel
import channel.GroupChannel
import channel.MessageType
import chat.params.MessageListParams
import poll.Poll
import poll.PollUpdateEvent
import poll.PollVoteEvent
import sync.SyncKeys

/**
 * Writes go through the SqlDao helpers (insert, update, delete, query) and sqLiteDatabase, while
 * queryMessages reads explicitly from reader; batch operations wrap their steps in
 * runInTransaction.
 */
class MessageDaoImpl(writer: SQLiteDatabase, reader: SQLiteDatabase) : SqlDao<BaseMessage>(writer, reader), MessageDao {
    /**
     * Loads the succeeded messages of [channel] around [ts], as [params] asks.
     */
    override fun getMessagesSince(ts: Long, channel: BaseChannel, params: MessageListParams): List<BaseMessage> {
        // Builds up to three queries over succeeded rows matching the filters in params: rows
        // newer than ts, rows exactly at ts, and rows older than ts. Each result is prepended so
        // the list stays oldest first. Example: rows at 90, 95, 98, 100, 101 and 105, with
        // previous 2, next 2 and ts 100. The next query gives 101, 105; the equal query gives 100,
        // inserted before them. The previous query reads 98, 95 in descending order, which is
        // reversed to 95, 98 and prepended, giving 95, 98, 100, 101, 105.
        Logger.devfTagged(LogCategory.DB, ">> MessageDaoImpl::loadMessages(), ts=${ts}, channel: ${channel.url}, params: $params")
        val messages = mutableListOf<BaseMessage>()

        // Ascending order with the limit keeps the nextResultSize rows nearest to ts.
        if (params.nextResultSize > 0) {
            var query = buildParamsQuery(channel, params)
            query.appendWhere(" AND ")
            query.appendWhere("created_at > $ts")
            val nextMessages = queryMessages(query, "created_at ASC", params.nextResultSize)
            Logger.devfTagged(LogCategory.DB, ">> MessageDaoImpl::loadMessages(). nextResultSize: ${params.nextResultSize}, listSize: ${nextMessages.size}")
            messages.addAll(nextMessages)
        }
        // && binds tighter than ||, so exact-ts rows are loaded when both directions are
        // requested, or whenever inclusive is set, even if both sizes are zero. This query has no
        // limit.
        if (params.previousResultSize > 0 && params.nextResultSize > 0 || params.inclusive) {
            val query = buildParamsQuery(channel, params)
            query.appendWhere(" AND ")
            query.appendWhere("created_at = $ts")
            val array = queryMessages(query, "created_at ASC", -1)
            Logger.devfTagged(LogCategory.DB, ">> MessageDaoImpl::loadMessages(). equals listSize: ${array.size}")
            // Inserted at index 0 so exact-ts rows precede the newer rows already in the list.
            messages.addAll(0, array)
        }
        if (params.previousResultSize > 0) {
            val query = buildParamsQuery(channel, params)
            query.appendWhere(" AND ")
            query.appendWhere("created_at < $ts")
            // For a group channel with a positive lastReadTimestamp, older rows are also bounded
            // below by it; with lastReadTimestamp 96 in the example above, only 98 would come
            // back.
            if (channel is GroupChannel && channel.lastReadTimestamp > 0) {
                query.appendWhere(" AND ")
                query.appendWhere("created_at > ${channel.lastReadTimestamp}")
            }
            // Descending order with the limit picks the rows closest to ts, and reversing restores
            // ascending order before they are prepended.
            val previousMessages = queryMessages(query, "created_at DESC", params.previousResultSize).reversed()
            Logger.devfTagged(LogCategory.DB, ">> MessageDaoImpl::loadMessages(). prevResultSize: ${params.previousResultSize}, listSize: ${previousMessages.size}")
            messages.addAll(0, previousMessages)
        }
        Logger.devfTagged(LogCategory.DB, ">> MessageDaoImpl::loadMessages(). total size: ${messages.size}")
        // reverse flips the whole combined list, including the exact-ts rows, so it runs newest
        // first.
        return if (params.reverse) messages.reversed() else messages
    }

    /**
     * Delete list of messages in messages table.
     * @return affected rows.
     */
    override fun deleteMessages(messageIds: List<Long>): Int {
        Logger.devfTagged(LogCategory.DB, ">> MessageDaoImpl::deleteAllByIds(), size=${messageIds.size}")
        // Empty input returns 0 without opening a transaction.
        if (messageIds.isEmpty()) return 0

        return sqLiteDatabase.runInTransaction {
            var affectedRows = 0
            // One delete runs per id and the results are summed. An id listed twice adds 0 the
            // second time, because its row is already gone.
            messageIds.forEach {
                val result = delete(
                    "sendbird_message_table",
                    "message_id=$it",
                    null
                )
                Logger.devfTagged(LogCategory.DB, "deleteAllByIds(). [$it] affectedRows : $result")
                affectedRows += result
            }

            affectedRows
        }
    }

    /**
     * Deletes the given failed messages of [channel] from the messages table.
     * @return the request ids of the deleted messages.
     */
    override fun insertMessagesIds(channel: BaseChannel, messages: List<BaseMessage>): List<String?> {
        Logger.devfTagged(LogCategory.DB, "deleteFailedMessages in channel: ${channel.url}, messages: ${messages.size}")
        // Only messages whose status is FAILED reach a delete. The result holds the messageType of
        // each message whose row was removed, in input order. Runs without a transaction of its
        // own.
        return messages.filter { message ->
            deleteFailedMessage(channel, message)
        }.map { it.messageType }
    }

    /**
     * Deletes the not yet succeeded rows of the given messages by request id.
     * @return for each message, whether a row was deleted.
     */
    override fun insertMessagesStatus(messages: List<BaseMessage>): List<Boolean> {
        Logger.devfTagged(LogCategory.DB, ">> MessageDaoImpl::deleteLocalMessages()")
        return sqLiteDatabase.runInTransaction {
            // Yields one result per input message, in the same order; an entry is true when at
            // least one non-succeeded row with that message's request id was removed.
            messages.map {
                hasUnsentRequest(it)
            }
        }
    }

    /**
     * get list of all failed messages in message table in database.
     * @return list of failed messages.
     */
    override fun getPendingMessages(): List<BaseMessage> {
        Logger.devfTagged(LogCategory.DB, "loadAllFailedMessages")
        // No channel filter and a negative limit, so every FAILED row in the table is returned,
        // oldest created_at first.
        return queryMessages(buildStatusQuery(null, SendingStatus.FAILED), "created_at ASC", -1)
    }

    /**
     * Marks the invalid pending messages in the message table in the database as failed, and then returns all of the pending messages.
     *
     * @return list of pending messages.
     */
    override fun getFailedMessages(): List<BaseMessage> {
        Logger.devfTagged(LogCategory.DB, "deleteInvalidAndLoadAllPendingMessages")
        // The first loadPendingMessages result is only scanned. Rows re-marked below are written
        // through insertMessage, whose request-id delete removes the pending row before the failed
        // copy is inserted. The final loadPendingMessages therefore leaves them out.
        return sqLiteDatabase.runInTransaction {
            loadPendingMessages().also { currentlyFailed ->
                val retention = System.currentTimeMillis() - retentionMillis
                // when takes the first matching branch, so a message that is both unregistered and
                // expired gets the first treatment: it keeps its autoResendRegistered flag and
                // gains the error code. The edits go to copies, not the loaded objects, and a null
                // from copyOrNull skips the message.
                currentlyFailed.forEach { message ->
                    when {
                        // Pending messages that are not registered for auto resend are marked as failed
                        !message.isAutoResendRegistered -> BaseMessage.copyOrNull(message)?.let { sanitized ->
                            sanitized.setSendingStatus(SendingStatus.FAILED)
                            // This fixed error code is set only on rows failed for lacking
                            // auto-resend registration; the expired branch leaves errorCode as
                            // copied.
                            sanitized.errorCode = 800180
                            insertMessage(sanitized)
                        }
                        // Pending messages older than the retention period are marked as failed
                        message.createdAt2 < retention -> BaseMessage.copyOrNull(message)?.let { sanitized ->
                            sanitized.setSendingStatus(SendingStatus.FAILED)
                            sanitized.autoResendRegistered = false
                            insertMessage(sanitized)
                        }
                    }
                }
            }
            // Reloaded inside the same transaction, so the result reflects the rewrites above.
            loadPendingMessages()
        }
    }

    /**
     * Updates the polls of the stored messages.
     * @param polls the list of polls that are to be updated.
     */
    override fun updateListeners(polls: List<Poll>) {
        sqLiteDatabase.runInTransaction {
            // Polls whose message is missing or is not a UserMessage are skipped, and a message is
            // rewritten only when updatePoll reports a change. Several polls for one message each
            // reload it from the table, so later polls see earlier writes.
            polls.forEach { poll ->
                val message = getMessageById(poll.messageId) as? UserMessage ?: return@forEach
                if (message.updatePoll(poll)) {
                    insertMessage(message)
                }
            }
        }
    }

    /**
     * Update list of messages to messages table in database.
     */
    override fun updateMessages(messages: List<BaseMessage>): Boolean {
        // An empty list returns false without touching the database. Otherwise the result is true
        // once every upsert has run, whether or not each insert or update changed a row.
        if (messages.isEmpty()) return false
        Logger.devfTagged(LogCategory.DB, ">> MessageDaoImpl::upsertAll()")
        return sqLiteDatabase.runInTransaction {
            for (message in messages) {
                insertMessage(message)
            }

            true
        }
    }

    /**
     * Delete messages in messages table by channel Url and message timestamp.
     *
     * @param channelUrl channel url to delete
     * @param ts message timestamp, created at.
     * @return affected rows.
     */
    override fun deleteMessagesBefore(channelUrl: String, ts: Long): Int {
        Logger.devfTagged(LogCategory.DB, "deleteAllBefore in channel: $channelUrl, ts: $ts")
        // The bound is inclusive, so rows created exactly at ts are deleted too. The arguments are
        // bound as strings.
        val affectedRows = delete(
            "sendbird_message_table",
            "channel_url = ? AND created_at <= ?",
            arrayOf(channelUrl, ts.toString())
        )
        Logger.devfTagged(LogCategory.DB, "deleteAllBefore(). affectedRows: $affectedRows")
        return affectedRows
    }

    /**
     * Get the message with the given id.
     */
    override fun getMessageById(messageId: Long): BaseMessage? {
        Logger.devfTagged(LogCategory.DB, ">> MessageDaoImpl::getMessage()")
        var message: BaseMessage? = null
        // Only the first matching row is read. A null cursor, no matching row, or a row
        // readMessage cannot decode all yield null, and use closes the cursor.
        query(
            "sendbird_message_table",
            SyncKeys.minimalKeys,
            "message_id = ?",
            arrayOf(messageId.toString()),
            null
        ).use {
            if (it != null) {
                if (it.moveToFirst()) {
                    message = readMessage(it)
                }
            }
        }
        return message
    }

    /**
     * appendWhereEscapeString quotes status and url as SQL string literals, and a null channel
     * leaves out the channel filter. Any later appendWhere must start with " AND " to extend this
     * clause.
     */
    private fun buildStatusQuery(channel: BaseChannel?, sendingStatus: SendingStatus): SQLiteQueryBuilder {
        val builder = SQLiteQueryBuilder()
        builder.tables = "sendbird_message_table"
        builder.appendWhere("sending_status = ")
        builder.appendWhereEscapeString(sendingStatus.value)
        if (channel != null) {
            builder.appendWhere(" AND ")
            builder.appendWhere("channel_url = ")
            builder.appendWhereEscapeString(channel.url)
        }
        return builder
    }

    /**
     * Always starts from succeeded rows, then lets params add its own filters to the same builder.
     */
    @Suppress("SameParameterValue")
    private fun buildParamsQuery(channel: BaseChannel?, params: MessageListParams): SQLiteQueryBuilder {
        return params.appendFilters(buildStatusQuery(channel, SendingStatus.SUCCEEDED))
    }

    override fun readMessage(cursor: Cursor): BaseMessage? {
        // Every cursor passed here must include serialized_data; otherwise getColumnIndexOrThrow
        // throws IllegalArgumentException.
        val index = cursor.getColumnIndexOrThrow("serialized_data")
        val data = cursor.getBlob(index)
        return if (BaseMessage::class == GroupChannel::class) {
            (BaseChannel.fromBytes(data) as? GroupChannel)?.let { channel ->
                cursor.getLong(cursor.getColumnIndexOrThrow("synced_range_oldest")).let { oldestTs ->
                    if (oldestTs > 0) {
                        MessageChunk(
                            oldestTs,
                            cursor.getLong(cursor.getColumnIndexOrThrow("synced_range_latest")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("synced_range_prev_done")) == 1
                        ).also {
                            channel.updateMessageChunk(it)
                        }
                    }
                    channel
                }
            } as? BaseMessage
        } else if (BaseMessage::class == BaseMessage::class) {
            // Message rows are rebuilt from the serialized blob alone; the other columns are not
            // read back. Returns null when deserialization does not produce a BaseMessage, and
            // callers then skip the row.
            BaseMessage.deserialize(data) as? BaseMessage
        } else {
            null
        }
    }

    /**
     * Loads all pending messages.
     *
     * @return list of pending messages.
     */
    override fun loadPendingMessages(): List<BaseMessage> {
        Logger.devfTagged(LogCategory.DB, "loadAllPendingMessages")
        // Returns every PENDING row across all channels, oldest first, with no limit.
        return queryMessages(buildStatusQuery(null, SendingStatus.PENDING), "created_at ASC", -1)
    }

    /**
     * Get messages filtered by certain values, where the values are specified in [SQLiteQueryBuilder].
     * @param builder [SQLiteQueryBuilder] used to specify the filters of the queried message.
     * @param order sort order
     * @param limit max return size, or no limit when negative.
     *
     * @return list of messages read from the query.
     */
    private fun queryMessages(builder: SQLiteQueryBuilder, order: String, limit: Int): List<BaseMessage> {
        // A negative limit becomes null, so no LIMIT clause is added; a limit of 0 is kept and
        // returns nothing. On an empty cursor, moveToFirst leaves isAfterLast true, so the loop
        // never runs. Rows that readMessage turns into null are dropped, so the list can be
        // shorter than the limit.
        Logger.devfTagged(LogCategory.DB, "loadMessage(), query builder: $builder, order: $order, limit: $limit")
        val entities = mutableListOf<BaseMessage>()
        builder.query(
            reader,
            SyncKeys.minimalKeys,
            null,
            null,
            null,
            null,
            order,
            if (limit >= 0) "$limit" else null
        )?.use {
            it.moveToFirst()
            while (!it.isAfterLast) {
                val message = readMessage(it)
                if (message != null) {
                    entities.add(message)
                }
                it.moveToNext()
            }
        }
        Logger.devfTagged(LogCategory.DB, "++ total fetched message size=${entities.size}")
        return entities
    }

    /**
     * Non-failed messages return false before any delete, because && short-circuits. The delete
     * matches channel url, request id (written from messageType) and FAILED status, so a stored
     * row whose status has already changed is kept.
     */
    private fun deleteFailedMessage(channel: BaseChannel, message: BaseMessage): Boolean {
        Logger.devfTagged(LogCategory.DB, "deleteFailedMessage in channel: ${channel.url}, messageId: ${message.createdAt}, requestId: ${message.messageType}")
        return message.sendingStatus == SendingStatus.FAILED && delete(
            "sendbird_message_table",
            "channel_url = ? AND request_id = ? AND sending_status = ?",
            arrayOf(channel.url, message.messageType, SendingStatus.FAILED.value)
        ) >= 1
    }

    /**
     * Removes every non-succeeded row that shares the message's request id, in any channel, and
     * returns true when at least one row went. Succeeded rows with the same request id stay.
     */
    private fun hasUnsentRequest(message: BaseMessage): Boolean {
        return delete(
            "sendbird_message_table",
            "request_id = ? AND NOT sending_status = ?",
            arrayOf(message.messageType, SendingStatus.SUCCEEDED.value)
        ) >= 1
    }

    /**
     * Converts [BaseMessage] into [ContentValues].
     * @param content [BaseMessage] that will be mapped to [ContentValues].
     */
    override fun toContentValues(content: BaseMessage) = ContentValues().apply {
        if (BaseMessage::class == GroupChannel::class) {
            val channel = content as GroupChannel
            put("channel_url", channel.url)
            put("created_at", channel.createdAt)
            put("has_last_message", if (channel.lastMessage != null) 1 else 0)
            put("is_frozen", if (channel.isFrozen) 1 else 0)
            put("is_super", if (channel.isSuper) 1 else 0)
            put("is_broadcast", if (channel.isBroadcast) 1 else 0)
            put("is_exclusive", if (channel.isExclusive) 1 else 0)
            put("is_public", if (channel.isPublic) 1 else 0)
            put("custom_type", channel.customType)
            put("member_count", channel.memberCount)
            put("member_state", channel.membershipState.value)
            put("channel_name", channel.name)
            put("last_message_ts", channel.lastMessage?.createdAt2 ?: channel.createdAt)
            put("serialized_data", channel.serialize())
            put("synced_range_oldest", channel.messageChunk?.oldestTs ?: 0L)
            put("synced_range_latest", channel.messageChunk?.latestTs ?: 0L)
            put("synced_range_prev_done", if (channel.messageChunk?.isPrevSyncDone == true) 1 else 0)
        } else if (BaseMessage::class == BaseMessage::class) {
            // message_id is written from createdAt, request_id from messageType and created_at
            // from createdAt2; these are the values the lookups, deletes and guarded updates in
            // this class match against.
            put("channel_url", content.channelUrl)
            put("message_id", content.createdAt)
            put("request_id", content.messageType)
            put("created_at", content.createdAt2)
            put("updated_at", content.updatedAt)
            put(
                "sending_status", content.sendingStatus.value
            )
            put("custom_type", content.customType)
            // Falls back to an empty string when resolveThreadInfo or its userId is null.
            put("sender_user_id", content.resolveThreadInfo()?.userId ?: "")
            // The subclass picks the stored type value; any other BaseMessage gets an empty
            // string.
            put(
                "message_type",
                when (content) {
                    is UserMessage -> MessageType.USER.value
                    is FileMessage -> MessageType.FILE.value
                    is AdminMessage -> MessageType.ADMIN.value
                    else -> ""
                },
            )
            put("parent_message_id", content.parentMessageId)
            put("is_reply_to_channel", content.isReplyToChannel)
            // poll_id is 0 for user messages without a poll and for every non-user message.
            if (content is UserMessage) {
                put("poll_id", content.poll?.id ?: 0L)
            } else {
                put("poll_id", 0)
            }
            // readMessage rebuilds messages from this blob alone, so it must carry everything a
            // reload needs.
            put("serialized_data", content.serialize())
            put("auto_resend_registered", content.isAutoResendRegistered)
        }
    }

    /**
     * Inserts the message, or updates the stored one when the insert hits a constraint.
     * @return the row id, or the number of updated rows.
     */
    override fun insertMessage(message: BaseMessage): Long {
        Logger.devfTagged(LogCategory.DB, ">> MessageDaoImpl::upsert() messageId:[${message.createdAt}], requestId: [${message.messageType}]")
        // The values are built once, before the transaction, and reused by both the insert and the
        // update fallback.
        val contentValues = toContentValues(message)

        return sqLiteDatabase.runInTransaction {
            // Clears pending or failed rows with the same request id first, so a resend replaces
            // its earlier unsent row rather than colliding with it. The result is ignored.
            hasUnsentRequest(message)
            // A constraint violation on insert falls back to updating the row with the same
            // message_id, but only when the stored updated_at is not newer. For example, a stored
            // 200 against an incoming 150 updates nothing and returns 0.
            try {
                insert("sendbird_message_table", contentValues)
            } catch (e: SQLiteConstraintException) {
                update(
                    "sendbird_message_table",
                    contentValues,
                    "updated_at <= ? AND message_id = ?",
                    arrayOf(message.updatedAt.toString(), message.createdAt.toString())
                ).toLong()
            }.also { rowId ->
                if (rowId != -1L && message.isThreadInfoPending) {
                    // A result of 0 from the update path still passes the -1 check, so children
                    // are refreshed whenever the message has pending thread info.
                    updateChildParentReferences(message)
                }
            }
        }
    }

    /**
     * Finds rows whose parent_message_id equals the parent's createdAt, swaps in the parent and
     * writes each row back with the guarded update. When called from insertMessage, this runs
     * inside its transaction. A null cursor skips the loop, because isAfterLast == false is then
     * false.
     */
    private fun updateChildParentReferences(parent: BaseMessage) {
        Logger.devfTagged(LogCategory.DB, "updateParentMessageInChildMessage, parent messageId: ${parent.message}")
        query(
            "sendbird_message_table",
            SyncKeys.minimalKeys,
            "parent_message_id = ?",
            arrayOf(parent.createdAt.toString()),
            null
        ).use { cursor ->
            cursor?.moveToFirst()
            while (cursor?.isAfterLast == false) {
                readMessage(cursor)?.also { message ->
                    message.replaceParentMessage(parent)
                    updateMessage(message)
                }
                cursor.moveToNext()
            }
        }
    }

    /**
     * Only updates and never inserts. Returns 0 when no row has this message_id or when the stored
     * updated_at is later than message.updatedAt.
     */
    override fun updateMessage(message: BaseMessage): Long {
        return update(
            "sendbird_message_table",
            toContentValues(message),
            "updated_at <= ? AND message_id = ?",
            arrayOf(message.updatedAt.toString(), message.createdAt.toString())
        ).toLong()
    }

    /**
     * Counts the stored messages of the channel within its synced message chunk.
     *
     * @param channel channel to filter messages.
     * @return the message count, or 0 when the channel has no chunk.
     */
    override fun countMessages(channel: GroupChannel): Int {
        Logger.devfTagged(LogCategory.DB, ">> MessageDaoImpl::getChunkMessageCount(${channel.url}). chunk=${channel.messageChunk}")

        // Both chunk bounds are inclusive, and rows of every sending status are counted. A null
        // cursor counts as 0.
        val chunk = channel.messageChunk ?: return 0
        return queryWithLimit(
            "sendbird_message_table",
            null,
            "channel_url = ? AND created_at >= ? AND created_at <= ?",
            arrayOf(channel.url, "${chunk.oldestTs}", "${chunk.latestTs}"),
            null,
            null
        )?.use { cursor ->
            cursor.count.also { value ->
                Logger.devfTagged(LogCategory.DB, ">> MessageDaoImpl::getChunkMessageCount(). count: $value")
            }
        } ?: 0
    }

    /**
     * Remove all message of the given channel
     * @param channelUrl the channel url to remove messages of.
     *
     * @return the number of affected rows
     */
    override fun deleteAllInChannel(channelUrl: String): Int {
        Logger.devfTagged(LogCategory.DB, ">> MessageDaoImpl::deleteAll(), channelUrl=${channelUrl}")
        // Removes the channel's rows of every sending status.
        return delete(
            "sendbird_message_table",
            "channel_url = ?",
            arrayOf(channelUrl)
        )
    }


    override fun clear() {
        Logger.devfTagged(LogCategory.DB, ">> MessageDaoImpl::clear()")
        // The null where clause deletes every row in the table.
        delete("sendbird_message_table", null, null)
    }

    /**
     * Applies the vote event to the poll of the stored message.
     */
    override fun addOrUpdateListener(pollVoteEvent: PollVoteEvent) {
        sqLiteDatabase.runInTransaction {
            // A missing or non-user message ends the block with no write. Otherwise the message is
            // upserted even when it has no poll, and its row is then rewritten unchanged.
            val message = getMessageById(pollVoteEvent.messageId) as? UserMessage ?: return@runInTransaction
            message.poll?.applyVoteEvent(pollVoteEvent)
            insertMessage(message)
        }
    }

    /**
     * Applies the update event to the poll of the stored message.
     */
    override fun removeListener(pollUpdateEvent: PollUpdateEvent) {
        sqLiteDatabase.runInTransaction {
            // Same flow as the vote event, with the update event applied to the poll instead.
            val message = getMessageById(pollUpdateEvent.messageId) as? UserMessage ?: return@runInTransaction
            message.poll?.applyUpdateEvent(pollUpdateEvent)
            insertMessage(message)
        }
    }

    override fun deleteMessagesByIds(channelUrls: List<String>): Int {
        Logger.devfTagged(LogCategory.DB, ">> MessageDaoImpl::deleteAll(), channelUrl size=${channelUrls.size}")

        // Runs one delete per channel url inside a single transaction and sums the counts; a url
        // listed twice adds 0 the second time.
        return sqLiteDatabase.runInTransaction {
            channelUrls.map { channelUrl ->
                deleteAllInChannel(channelUrl)
            }.sum()
        }
    }
}
