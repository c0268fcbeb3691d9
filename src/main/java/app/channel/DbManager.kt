/*
 * Opens the local SQLite store of channels and messages through an SQLiteOpenHelper and hands its
 * connections to a channel DAO and a message DAO. open() builds the helper once, and fetching the
 * writable database is what drives the helper's callbacks: onConfigure first, then onCreate for a
 * new file or onUpgrade for an older version, then onOpen. onCreate, onUpgrade and onOpen each
 * pass through to the DbHandler, which also supplies the file name and schema version. onUpgrade
 * runs cumulative migration steps that rebuild tables, add a column, rewrite super-channel rows,
 * prune unsent file messages and drop a poll table, clearing stored sync preferences along the
 * way. open() and close() share the isOpen flag under the instance lock.
 */
package app.channel

import android.content.ContentValues
import android.content.Context
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.broadcast.GroupChannelDaoImpl
import app.channel.update.MessageChunk
import app.channel.update.MessageDaoImpl
import app.database.ChannelDao
import app.database.DatabaseTransactions
import db.DbHandler
import app.database.MessageDao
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
import kotlin.reflect.KClass
import sync.SyncKeys

/**
 * Holds the open helper and the two DAOs for one database; channelRepository and messageRepository
 * stay null until open() has succeeded.
 */
class DbManager {


    /**
     * Kept so close() can close the connections the DAOs were built on.
     */
    private var dataBaseHelper: DataBaseHelper? = null

    var channelRepository: ChannelDao? = null
        private set

    var messageRepository: MessageDao? = null
        private set

    /**
     * Read by open() to turn a repeat call into a no-op; it becomes true only after both DAOs
     * exist.
     */
    var isOpen = false
        private set


    /**
     * While already open, a second call still brackets itself with beginOpen and endOpen on the
     * handler but builds nothing. Getting writableDatabase opens the file and runs the create or
     * upgrade callbacks, and it can throw SQLException; the exception then leaves open() before
     * any field is assigned, so isOpen stays false and a later call tries again.
     */
    @Throws(SQLException::class)
    @Synchronized
    fun open(context: Context, handler: DbHandler): DbManager {
        Logger.i(LogCategory.DB, ">> DB::open()")
        handler.beginOpen()

        if (isOpen) {
            Logger.i(LogCategory.DB, "++ database is already opened")
            handler.endOpen()
            return this
        }

        val dataBaseHelper = DataBaseHelper(context.applicationContext, handler)
        val writableDatabase = dataBaseHelper.writableDatabase
        // When the writable database opened, SQLiteOpenHelper returns that same connection here,
        // so both DAOs share one connection.
        val readableDatabase = dataBaseHelper.readableDatabase
        channelRepository = GroupChannelDaoImpl(writableDatabase, readableDatabase)
        messageRepository = MessageDaoImpl(writableDatabase, readableDatabase)
        this.dataBaseHelper = dataBaseHelper
        isOpen = true

        handler.endOpen()
        return this
    }


    /**
     * Clears isOpen after closing the helper, so the next open() builds a fresh helper and new
     * DAOs.
     */
    @Synchronized
    fun close() {
        Logger.i(LogCategory.DB, ">> DB::close()")

        dataBaseHelper?.close()
        isOpen = false
    }

    /**
     * SQLiteOpenHelper compares the handler's version with the one stored in the file to choose
     * between onCreate and onUpgrade.
     */
    class DataBaseHelper(context: Context, val handler: DbHandler) : SQLiteOpenHelper(
        context.applicationContext,
        handler.databaseName(),
        null,
        handler.version()
    ) {
        /**
         * Runs for each connection before onCreate, onUpgrade or onOpen, so the journal mode is
         * set before any schema work.
         */
        override fun onConfigure(db: SQLiteDatabase) {
            super.onConfigure(db)
            Logger.i(LogCategory.DB, ">> SendbirdDataBaseHelper::onConfigure()")
            db.disableWriteAheadLogging()
        }

        /**
         * Called only for a file with no schema yet: the handler's own tables come first, then the
         * channel table and the message table, whose rows are keyed by the pair of message_id and
         * request_id.
         */
        override fun onCreate(db: SQLiteDatabase) {
            Logger.i(LogCategory.DB, ">> SendbirdDataBaseHelper::onCreate()")
            handler.onCreate(db)
            db.execSQL(CREATE_SENDBIRD_CHANNEL_TABLE)
            db.execSQL("CREATE TABLE IF NOT EXISTS sendbird_message_table (channel_url TEXT, message_id INTEGER, request_id INTEGER, created_at INTEGER NOT NULL, updated_at INTEGER DEFAULT 0, sending_status TEXT DEFAULT 'none', custom_type TEXT, sender_user_id TEXT, message_type TEXT, parent_message_id INTEGER DEFAULT 0, is_reply_to_channel INTEGER DEFAULT 0, poll_id INTEGER DEFAULT 0, serialized_data BLOB, auto_resend_registered INTEGER DEFAULT 0, PRIMARY KEY (message_id, request_id))")
        }

        override fun onOpen(db: SQLiteDatabase) {
            super.onOpen(db)
            Logger.i(LogCategory.DB, ">> SendbirdDataBaseHelper::onOpen()")
            handler.onOpen(db)
        }

        /**
         * Steps are cumulative and run in ascending order, each when the stored version is below
         * its threshold. From version 3, for example, the checks for 4, 4001, 4002, 4003 and 4004
         * all pass, so sync keys are cleared three times, is_exclusive is added, super channels
         * are refreshed, unsent file messages are pruned and the poll table is dropped; from
         * version 4003 only the last block runs.
         */
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            Logger.i(LogCategory.DB, ">> SendbirdDataBaseHelper::onUpgrade oldVersion=$oldVersion, newVersion=$newVersion")
            handler.onUpgrade(db, oldVersion, newVersion)

            if (oldVersion < 2) {
                createTables(db)
            }

            if (oldVersion < 3) {
                resetSyncKeys()
            }

            if (oldVersion < 4) {
                resetSyncKeys()
            }

            if (oldVersion < 4001) {
                // A version-1 file was just rebuilt by createTables with is_exclusive already in
                // its schema, so adding the column again would fail as a duplicate.
                if (oldVersion >= 2) {
                    addIsExclusiveColumn(db)
                }
                resetSyncKeys()
            }

            if (oldVersion < 4002) {
                refreshSuperChannels(db)
            }

            if (oldVersion < 4003) {
                deleteUnsentFileMessages(db)
            }

            if (oldVersion < 4004) {
                resetSyncKeys()
                dropPollTable(db)
            }
        }


        /**
         * Destroys any existing channel and message rows, recreates both tables empty, then clears
         * the sync preferences alongside them.
         */
        fun createTables(db: SQLiteDatabase) {
            db.execSQL("DROP TABLE IF EXISTS sendbird_channel_table")
            db.execSQL(CREATE_SENDBIRD_CHANNEL_TABLE)

            db.execSQL("DROP TABLE IF EXISTS sendbird_message_table;")
            db.execSQL("CREATE TABLE IF NOT EXISTS sendbird_message_table (channel_url TEXT, message_id INTEGER, request_id INTEGER, created_at INTEGER NOT NULL, updated_at INTEGER DEFAULT 0, sending_status TEXT DEFAULT 'none', custom_type TEXT, sender_user_id TEXT, message_type TEXT, parent_message_id INTEGER DEFAULT 0, is_reply_to_channel INTEGER DEFAULT 0, poll_id INTEGER DEFAULT 0, serialized_data BLOB, auto_resend_registered INTEGER DEFAULT 0, PRIMARY KEY (message_id, request_id))")

            resetSyncKeys()
        }

        /**
         * Removes the stored sync tokens for the three channel orderings, the changelog token and
         * timestamp, the completion and fastest-order entries and the synced channel URL lists.
         */
        fun resetSyncKeys() {
            PreferenceManager.apply {
                remove("KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_LASTMESSAGE")
                remove("KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_CHRONOLOGICAL")
                remove("KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_ALPHABETICAL")
                remove("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_LASTMESSAGE")
                remove("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_CHRONOLOGICAL")
                remove("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_ALPHABETICAL")
                remove("KEY_CHANNEL_SYNC_COMPLETE")
                remove("KEY_FASTEST_COMPLETED_ORDER")
                remove("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN")
                remove("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TS")
                remove("KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE")
                remove("KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL")
                remove("KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL")
            }
        }

        /**
         * Existing rows read the column's default of 0.
         */
        fun addIsExclusiveColumn(db: SQLiteDatabase) {
            db.execSQL("ALTER TABLE sendbird_channel_table ADD is_exclusive INTEGER DEFAULT 0")
        }

        /**
         * Inside one transaction, loads every row with is_super = 1, rebuilds its GroupChannel
         * from serialized_data, resets its message chunk and writes the row back by channel_url.
         */
        fun refreshSuperChannels(db: SQLiteDatabase) {
            DatabaseTransactions.runInTransaction(db) {
                db.query(
                    "sendbird_channel_table", SyncKeys.instance.fullKeys, "is_super = 1",
                    null, null, null, null,
                )?.use { cursor ->
                    cursor.moveToFirst()
                    // On an empty result moveToFirst finds no row and isAfterLast is already true,
                    // so the body never runs.
                    while (!cursor.isAfterLast) {
                        try {
                            val data = cursor.getBlob(cursor.getColumnIndexOrThrow("serialized_data"))
                            // kClass is fixed to GroupChannel, so the GroupChannel branch of each
                            // when below is the one taken.
                            val kClass: KClass<*> = GroupChannel::class
                            val channel: GroupChannel? = when (kClass) {
                                GroupChannel::class ->
                                    (BaseChannel.deserialize(data) as? GroupChannel)?.also {
                                        val oldestTs = cursor.getLong(cursor.getColumnIndexOrThrow("synced_range_oldest"))
                                        // An oldest timestamp of 0 means no stored range, so the
                                        // chunk is restored only for positive values; oldest 1000,
                                        // latest 5000 and prev_done 1 become MessageChunk(1000,
                                        // 5000, true).
                                        if (oldestTs > 0) {
                                            val latestTs = cursor.getLong(cursor.getColumnIndexOrThrow("synced_range_latest"))
                                            val isPrevSyncDone = cursor.getInt(cursor.getColumnIndexOrThrow("synced_range_prev_done")) == 1
                                            it.updateMessageChunk(MessageChunk(oldestTs, latestTs, isPrevSyncDone))
                                        }
                                    }

                                BaseMessage::class ->
                                    BaseMessage.deserialize(data) as? GroupChannel

                                else -> null
                            }

                            // Runs after the restore above, so the row written below carries the
                            // chunk as it stands after the reset, not the stored range.
                            channel?.resetMessageChunk()

                            // Rewrites the stored row of the channel
                            channel?.let {
                                val contentValues = ContentValues()
                                when (kClass) {
                                    GroupChannel::class -> contentValues.apply {
                                        put("channel_url", it.url)
                                        put("created_at", it.createdAt)
                                        put("has_last_message", if (it.lastMessage != null) 1 else 0)
                                        put("is_frozen", if (it.isFrozen) 1 else 0)
                                        put("is_super", if (it.isSuper) 1 else 0)
                                        put("is_broadcast", if (it.isBroadcast) 1 else 0)
                                        put("is_exclusive", if (it.isExclusive) 1 else 0)
                                        put("is_public", if (it.isPublic) 1 else 0)
                                        put("custom_type", it.customType)
                                        put("member_count", it.memberCount)
                                        put("member_state", it.membershipState.value)
                                        put("channel_name", it.name)
                                        // With no last message the channel's creation time stands
                                        // in as the sort timestamp.
                                        put("last_message_ts", it.lastMessage?.createdAt ?: it.createdAt)
                                        put("serialized_data", it.serialize())
                                        // A null chunk is written as 0, 0 and 0, the same values
                                        // the restore step treats as no stored range.
                                        put("synced_range_oldest", it.messageChunk?.oldestTs ?: 0L)
                                        put("synced_range_latest", it.messageChunk?.latestTs ?: 0L)
                                        put("synced_range_prev_done", if (it.messageChunk != null && it.messageChunk!!.isPrevSyncDone) 1 else 0)
                                    }

                                    BaseMessage::class -> {
                                        val message = (it as Any) as BaseMessage
                                        contentValues.apply {
                                            put("channel_url", message.channelUrl)
                                            put("message_id", message.messageId)
                                            put("request_id", message.requestId)
                                            put("created_at", message.createdAt)
                                            put("updated_at", message.updatedAt)
                                            put("sending_status", message.sendingStatus.value)
                                            put("custom_type", message.customType)
                                            put("sender_user_id", message.sender?.userId ?: "")
                                            put(
                                                "message_type",
                                                when (message) {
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

                                // channel_url is the table's primary key, so each update touches
                                // at most one row.
                                db.update("sendbird_channel_table", contentValues, "channel_url = ?", arrayOf(it.url))
                            }
                        } finally {
                            // Advancing in finally moves the cursor on every normal path out of
                            // the body, including rows whose blob is not a GroupChannel and leave
                            // channel null with nothing written.
                            cursor.moveToNext()
                        }
                    }
                }
            }
        }

        /**
         * In one transaction, finds file messages stored as pending or failed and deletes those
         * whose creation params hold neither a file nor a file URL.
         */
        fun deleteUnsentFileMessages(db: SQLiteDatabase) {
            DatabaseTransactions.runInTransaction(db) {
                // A null column list selects every column of each row.
                val columns = null
                val selection = "(sending_status = ? OR sending_status = ?) AND message_type = ?"
                val selectionArgs = arrayOf(SendingStatus.PENDING.value, SendingStatus.FAILED.value, "FILE")

                db.query("sendbird_message_table", columns, selection, selectionArgs, null, null, null)?.use { cursor ->
                    cursor.moveToFirst()
                    while (!cursor.isAfterLast) {
                        try {
                            val data = cursor.getBlob(cursor.getColumnIndexOrThrow("serialized_data"))
                            // kClass is fixed to BaseMessage, so each row is deserialized as a
                            // message and kept only if it is a FileMessage.
                            val kClass: KClass<*> = BaseMessage::class

                            val message: FileMessage? = when (kClass) {
                                GroupChannel::class ->
                                    (BaseChannel.deserialize(data) as? GroupChannel)?.also {
                                        val oldestTs = cursor.getLong(cursor.getColumnIndexOrThrow("synced_range_oldest"))
                                        if (oldestTs > 0) {
                                            val latestTs = cursor.getLong(cursor.getColumnIndexOrThrow("synced_range_latest"))
                                            val isPrevSyncDone = cursor.getInt(cursor.getColumnIndexOrThrow("synced_range_prev_done")) == 1
                                            it.updateMessageChunk(MessageChunk(oldestTs, latestTs, isPrevSyncDone))
                                        }
                                    } as? BaseMessage

                                BaseMessage::class ->
                                    BaseMessage.deserialize(data)

                                else -> null
                            } as? FileMessage

                            // The status is checked again on the deserialized message as well as
                            // in the SQL filter.
                            if (message != null && message.sendingStatus in setOf(SendingStatus.PENDING, SendingStatus.FAILED)) {
                                // A null createParams counts as having neither, so a failed file
                                // message with no params is deleted while one whose params keep a
                                // fileUrl stays.
                                if (message.createParams()?.file == null && message.createParams()?.fileUrl == null) {
                                    // Rows are matched on request_id alone, not on channel_url or
                                    // message_id.
                                    db.delete(
                                        "sendbird_message_table",
                                        "request_id = ?",
                                        arrayOf(message.requestId)
                                    )
                                }
                            }
                        } finally {
                            // Advances in finally like the loop in refreshSuperChannels, so a
                            // message that is kept still moves the cursor on.
                            cursor.moveToNext()
                        }
                    }
                }
            }
        }

        /**
         * IF EXISTS makes this a no-op when the poll table is absent.
         */
        fun dropPollTable(db: SQLiteDatabase) {
            db.execSQL("DROP TABLE IF EXISTS sendbird_poll_table")
        }

        companion object {
            /**
             * Shared by onCreate and createTables so new and rebuilt files get the same channel
             * schema; the synced_range columns hold a channel's message chunk, with 0 meaning
             * none.
             */
            private const val CREATE_SENDBIRD_CHANNEL_TABLE = "CREATE TABLE IF NOT EXISTS sendbird_channel_table (" +
                    "channel_url TEXT PRIMARY KEY, " +
                    "created_at INTEGER, " +
                    "has_last_message INTEGER DEFAULT 0, " +
                    "is_frozen INTEGER DEFAULT 0, " +
                    "is_super INTEGER DEFAULT 0, " +
                    "is_broadcast INTEGER DEFAULT 0, " +
                    "is_exclusive INTEGER DEFAULT 0, " +
                    "is_public INTEGER DEFAULT 0, " +
                    "custom_type TEXT, " +
                    "member_count INTEGER, " +
                    "member_state TEXT, " +
                    "channel_name TEXT, " +
                    "last_message_ts INTEGER, " +
                    "synced_range_oldest INTEGER, " +
                    "synced_range_latest INTEGER, " +
                    "synced_range_prev_done INTEGER DEFAULT 0, " +
                    "serialized_data BLOB" +
                    ")"
        }
    }

}
