/*
 * Stores group channels in one SQLite table, with each channel kept as a serialized blob next to
 * columns used for sorting and the synced message range. Writes build a row in toContentValues and
 * pass it to insertOrReplace on the writer database. Reads rebuild the channel from
 * serialized_data in cursorToChannel and then restore the synced range from its own columns. Bulk
 * upserts and deletes run inside runInTransaction on the writer. getLatestChannel relies on the
 * ORDER BY text from toOrderClause.
 */
package app.broadcast

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.channel.update.MessageChunk
import app.chat.filter.ChannelOrder
import app.database.ChannelDao
import app.database.SqlDao
import app.database.runInTransaction
import app.log.LogCategory
import app.log.Logger
import app.message.AdminMessage
import app.message.BaseMessage
import app.message.FileMessage
import channel.MessageType
import app.message.UserMessage
import channel.BaseChannel
import channel.GroupChannel
import kotlin.reflect.KClass
import sync.SyncKeys

class GroupChannelDaoImpl(
    writer: SQLiteDatabase,
    reader: SQLiteDatabase
) : SqlDao<GroupChannel>(writer, reader), ChannelDao {
    val tableName: String = "sendbird_channel_table"

    /**
     * The type is fixed to GroupChannel::class, so the GroupChannel branch fills the values.
     * Booleans are stored as 1 or 0.
     */
    override fun toContentValues(content: GroupChannel): ContentValues = ContentValues().apply {
        val type: KClass<*> = GroupChannel::class
        when (type) {
            GroupChannel::class -> {
                put("channel_url", content.url)
                put("created_at", content.createdAt)
                put("has_last_message", if (content.lastMessage != null) 1 else 0)
                put("is_frozen", if (content.isFrozen) 1 else 0)
                put("is_super", if (content.isSuper) 1 else 0)
                put("is_broadcast", if (content.isBroadcast) 1 else 0)
                put("is_exclusive", if (content.isExclusive) 1 else 0)
                put("is_public", if (content.isPublic) 1 else 0)
                put("custom_type", content.customType)
                put("member_count", content.memberCount)
                put("member_state", content.membershipState.value)
                put("channel_name", content.name)
                // Falls back to the creation time, so a channel with no messages still has a key
                // for last-message ordering. For example, a channel created at 1000 with no last
                // message stores 1000, and one whose last message was created at 5000 stores 5000.
                put("last_message_ts", content.lastMessage?.createdAt ?: content.createdAt)
                put("serialized_data", content.serialize())

                // content.messageChunk가 null일 경우 기존의 초기 생성값 적용
                put("synced_range_oldest", content.messageChunk?.oldestTs ?: 0L)
                // As with the oldest value, a missing chunk writes 0 here.
                put("synced_range_latest", content.messageChunk?.latestTs ?: 0L)
                // A null chunk and a false flag both become 0, so only isPrevSyncDone == true is
                // saved as 1.
                put("synced_range_prev_done", if (content.messageChunk?.isPrevSyncDone == true) 1 else 0)
            }

            BaseMessage::class -> {
                val message = content as BaseMessage
                put("channel_url", message.channelUrl)
                put("message_id", message.messageId)
                put("request_id", message.requestId)
                put("created_at", message.createdAt)
                put("updated_at", message.updatedAt)
                put("sending_status", message.sendingStatus.value)
                put("custom_type", message.customType)
                put("sender_user_id", message.sender?.userId ?: "")
                put(
                    "message_type", when (message) {
                        is UserMessage -> MessageType.USER.value
                        is FileMessage -> MessageType.FILE.value
                        is AdminMessage -> MessageType.ADMIN.value
                        else -> ""
                    }
                )
                put("parent_message_id", message.parentMessageId)
                put("is_reply_to_channel", message.isReplyToChannel)
                if (message is UserMessage) {
                    put("poll_id", message.poll?.id ?: 0L)
                } else {
                    put("poll_id", 0)
                }
                put("serialized_data", message.serialize())
                put("auto_resend_registered", message.isAutoResendRegistered)
            }
        }
    }


    /**
     * Returns the row count reported by delete; deleteAll adds these counts together.
     */
    fun deleteChannel(channelUrl: String): Int {
        Logger.devfTag(LogCategory.DB, ">> GroupChannelDaoImpl::delete(), channelUrl=" + channelUrl + "}")
        return delete(
            "sendbird_channel_table",
            "channel_url = ?",
            arrayOf(channelUrl),
        )
    }

    /**
     * Returns null when the blob does not deserialize to a GroupChannel, so fetchAll skips that
     * row.
     */
    fun cursorToChannel(cursor: Cursor): GroupChannel? {
        val serialized = cursor.getBlob(cursor.getColumnIndexOrThrow("serialized_data"))
        val type: KClass<*> = GroupChannel::class
        return when (type) {
            GroupChannel::class -> (BaseChannel.deserialize(serialized) as? GroupChannel)?.apply {
                val oldestTs = cursor.getLong(cursor.getColumnIndexOrThrow("synced_range_oldest"))
                // Zero is what toContentValues writes when the channel has no chunk, so such rows
                // skip updateMessageChunk. For example, stored values of 1200, 3400 and 1 restore
                // MessageChunk(1200, 3400, true).
                if (oldestTs > 0L) {
                    updateMessageChunk(MessageChunk(
                        oldestTs,
                        cursor.getLong(cursor.getColumnIndexOrThrow("synced_range_latest")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("synced_range_prev_done")) == 1
                    ))
                }
            }

            BaseMessage::class -> BaseMessage.fromBytes(serialized) as? GroupChannel
            else -> null
        }
    }

    override fun upsertAll(channels: Collection<GroupChannel>): Boolean {
        // An empty collection returns false without opening a transaction. Otherwise the block
        // returns true after every channel has gone through upsertChannel.
        if (channels.isEmpty()) return false
        Logger.devfTag(LogCategory.DB, ">> GroupChannelDaoImpl::upsertAll(). channels: " + channels.size)
        return runInTransaction(writer) {
            channels.toList().forEach { upsertChannel(it) }
            true
        }
    }

    fun upsertChannel(channel: GroupChannel): Long {
        Logger.devfTag(LogCategory.DB, ">> GroupChannelDaoImpl::upsert() " + channel.url)
        // Opens no transaction of its own; upsertAll calls it inside runInTransaction on the
        // writer.
        return insertOrReplace("sendbird_channel_table", toContentValues(channel))
    }

    override fun deleteAll(channelUrls: List<String>): Int {
        Logger.devfTag(LogCategory.DB, ">> GroupChannelDaoImpl::deleteAll(), size=" + channelUrls.size)
        // An empty list returns 0 before any transaction. Otherwise fold adds each deleteChannel
        // result, starting at 0; URLs that match 1, 0 and 1 rows give 2.
        return if(channelUrls.isEmpty()) {
            0
        } else runInTransaction(writer) {
            channelUrls.fold(0) { total, channelUrl ->
                total + deleteChannel(channelUrl)
            }
        }
    }

    override fun fetchAll(): List<GroupChannel> {
        Logger.devfTag(LogCategory.DB, ">> GroupChannelDaoImpl::fetchAll()")
        val channels = ArrayList<GroupChannel>()
        return runInTransaction(reader) {
            val cursor = query(
                "sendbird_channel_table",
                SyncKeys.instance.fullKeys,
                null,
                null,
                null
            )
            // A non-null but empty cursor is closed here, because the use block below is not
            // reached.
            if (cursor == null || cursor.count == 0) {
                cursor?.close()
                emptyList<GroupChannel>()
            } else {
                cursor.use {
                    it.moveToFirst()
                    while (!it.isAfterLast) {
                        // Rows that cursorToChannel cannot rebuild are left out, so the list can
                        // be shorter than cursor.count.
                        cursorToChannel(it)?.also { channel -> channels.add(channel) }
                        it.moveToNext()
                    }
                }
                channels
            }
        }
    }

    override fun getLatestChannel(order: ChannelOrder): GroupChannel? {
        Logger.devfTag(LogCategory.DB, ">> GroupChannelDaoImpl::getLatestChannel(). order: " + order)
        // The direction in the order's channelSortOrder decides whether the first row is the
        // newest or the oldest. Only that first row is read.
        return query(
            "sendbird_channel_table",
            SyncKeys.instance.fullKeys,
            null,
            null,
            order.toOrderClause(),
            "1"
        )?.use {
            // An empty result gives null, and so does a first row whose blob is not a
            // GroupChannel.
            if (it.count == 0) {
                null
            } else {
                it.moveToFirst()
                cursorToChannel(it)
            }
        }
    }

    override fun clear() {
        // Passes no where clause, so every channel row is removed.
        delete("sendbird_channel_table", null, null)
    }
}
