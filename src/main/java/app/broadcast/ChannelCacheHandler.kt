package app.broadcast

import android.content.Context
import app.ClientContext
import app.callback.ChannelHandler
import app.channel.CachePolicy
import app.chat.filter.ChannelOrder
import app.chat.filter.GroupChannelListQuery
import app.channel.ChannelCacheDataSource
import app.channel.DbManager
import app.channel.MessageCacheDataSource
import app.error2.MalformedDataException
import chat.command.OutgoingCommand
import app.channel.update.MessageRepository
import app.core3.ApiResponse
import app.error2.SendbirdException
import app.events.EventListener
import app.listener.Broadcaster
import app.log.Logger
import app.message.BaseMessage
import app.request.GroupChannelGetRequest
import app.session.RequestQueue
import channel.BaseChannel
import channel.GroupChannel
import channel.GroupType
import channel.OpenChannel
import chat.params.OpenChannelUpdateParams
import openchannel.request.UpdateChannelRequest
import openchannel.request.UpdateChannelWithCoverFile
import chat.command.AdminMessageCommand
import chat.command.BaseCommand
import chat.command.BroadcastCommand
import chat.command.FileCommand
import chat.command.UserCommand
import com.google.gson.JsonObject
import command.Command
import db.DbHandler
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock

/**
 * The chat's channel manager: the channels known in memory (channelCache), the local database
 * (app.channel.DbManager), and the app's channel handlers, which it tells of the messages that
 * the socket delivers (UserCommand, FileCommand, AdminMessageCommand, BroadcastCommand).
 */
class ChannelCacheHandler(
    val context: ClientContext,
    val requestQueue: RequestQueue,
    val db: DbManager
) : EventListener {
    val cacheLock = ReentrantLock()
    val lock: ReentrantLock
        get() = cacheLock
    val channelCache = ChannelCache()
    val channelCacheManager: ChannelCache
        get() = channelCache

    private val handlers = Broadcaster<ChannelHandler>(true)

    /** The message manager that the channels send through, set once it is made. */
    lateinit var messageManager: MessageRepository

    /** The messages being sent (pending, failed) and, with the local cache on, the ones kept in the database. */
    val messageCache = MessageCacheDataSource(context, db)

    /** The SDK's own channel handlers (the message collections), told before the app's. */
    private val internalHandlers = Broadcaster<ChannelEventHandler>(true)

    fun broadcastInternal(block: ChannelEventHandler.() -> Unit) = internalHandlers.broadcast(block)

    /** Tells the app's channel handlers, on the main thread. */
    fun broadcast(block: ChannelHandler.() -> Unit) {
        context.config.dispatch { handlers.broadcast(block) }
    }

    /**
     * Sends a message command ([command], MESG or FILE) and hands [handler] the message that the
     * service acked, once the channel has taken it (handleNewMessageSent); an ack of another kind
     * of message is a failure.
     */
    inline fun <reified T : BaseMessage> sendCommand(
        ackRequired: Boolean,
        command: OutgoingCommand,
        crossinline handler: (ApiResponse<T>) -> Unit
    ) {
        requestQueue.sendCommand(ackRequired, command) { response ->
            when (response) {
                is ApiResponse.Success -> {
                    val message = BaseMessage.createMessage(context, this, response.value.commandType.name, response.value.json)
                    if (message is T) {
                        handleNewMessageSent(message)
                        handler(ApiResponse.Success(message))
                    } else {
                        val exception = MalformedDataException(
                            "Failed to create BaseMessage in handleNewMessageResponse() with command [${response.value.payload}]"
                        )
                        Logger.warnDefault(exception.message)
                        handler(ApiResponse.Failure(exception))
                    }
                }
                is ApiResponse.Failure -> handler(response)
            }
        }
    }

    /**
     * The sent [message] refreshes the current user and the sender's member record; a group
     * channel takes it as its last message (kept, and its handlers told, only when it is newer) and
     * the message cache keeps it.
     */
    fun handleNewMessageSent(message: BaseMessage) {
        Logger.devfDefault("handleNewMessageSent(message: ${message.requestId})")
        val currentUser = context.user
        // The current user's properties are refreshed only from messages that belong to the
        // current user.
        if (BaseMessage.isSentByUser(message, currentUser)) {
            val sender = message.sender
            if (sender != null && currentUser != null) {
                currentUser.updateProperties(sender)
            }
        }
        val channel = channelCache.getChannel(message.channelUrl)
        if (channel is GroupChannel) {
            val sender = message.sender
            val member = sender?.let { channel.getMember(it.userId) }
            if (sender != null && member != null) {
                member.updateProperties(sender)
            }
            // The channel is written to cache only when its last message changed. The message
            // itself is always cached. onChannelCreated is broadcast after both writes, and only
            // if the last message changed.
            val lastMessageUpdated = channel.updateLastMessage(message)
            if (lastMessageUpdated) {
                channelCache.upsertChannel(channel, false)
            }
            messageCache.upsertAll(channel, listOf(message))
            if (lastMessageUpdated) {
                broadcast { onChannelCreated(channel) }
            }
        }
    }

    fun initialize(context: Context, handler: DbHandler) {
        db.open(context, handler)
    }

    fun addHandler(identifier: String, handler: ChannelHandler) = handlers.addListener(identifier, handler, true)

    fun removeHandler(identifier: String): ChannelHandler? = handlers.removeListener(identifier)

    fun getHandler(isInternal: Boolean, identifier: String): ChannelHandler? = handlers.getListener(identifier)

    /** After a (re)connection the cached channels may be behind the service's. */
    fun onConnectionResult(e: SendbirdException?) {
        if (e == null) channelCache.markAllDirty()
    }

    fun clearCache(policy: CachePolicy) {
        Logger.devfDefault("clearCache($policy)")
        if (policy != CachePolicy.NONE) channelCache.clear()
    }

    /** The channel of the service's JSON, as a new object (upsertChannel keeps it). */
    fun parseChannel(type: GroupType, json: JsonObject, fromSync: Boolean): BaseChannel = when (type) {
        GroupType.GROUP -> GroupChannel(this).apply { readFromJson(json) }
        GroupType.OPEN -> OpenChannel(context, this, messageManager, json)
    }

    fun createChannel(type: GroupType, json: JsonObject, fromSync: Boolean): BaseChannel = parseChannel(type, json, fromSync)

    /** Sends an open channel's update ([params]'s cover file, when set, as a file) and keeps the answer. */
    fun updateChannelRequest(url: String, params: OpenChannelUpdateParams, handler: (OpenChannel?, SendbirdException?) -> Unit) {
        val operatorIds = app.core3.eitherToLeft(params.operatorSource, null) { users -> users.map { it.userId } }
        val file = params.coverSource?.right
        val request = if (file != null) {
            UpdateChannelWithCoverFile(url, params.name, file, params.data, params.customType, operatorIds)
        } else {
            UpdateChannelRequest(url, params.name, params.coverSource?.left, params.data, params.customType, operatorIds)
        }
        requestQueue.send(request) { response ->
            when (response) {
                is ApiResponse.Success -> {
                    val channel = cacheLock.withLockKt {
                        channelCache.upsertChannel(parseChannel(GroupType.OPEN, response.value, false), true)
                    } as? OpenChannel
                    handler(channel, null)
                }
                is ApiResponse.Failure -> handler(null, response.exception)
            }
        }
    }

    override fun handleCommand(command: Command, completionHandler: () -> Unit) {
        when (command) {
            is UserCommand, is FileCommand, is AdminMessageCommand, is BroadcastCommand -> onMessageReceived(command as BaseCommand)
        }
        completionHandler()
    }

    private fun onMessageReceived(command: BaseCommand) {
        val message = BaseMessage.createMessage(context, this, command.commandType.name, command.json) ?: return
        val channel = channelCache.getChannel(message.channelUrl) ?: fetchGroupChannel(message.channelUrl) ?: return
        channel.updateLastMessage(message)
        if (message.sender?.userId != context.user?.userId && channel is GroupChannel) {
            channel.increaseUnreadMessageCount()
        }
        context.config.dispatch {
            handlers.broadcast { onMessageReceived(channel, message) }
        }
    }

    private fun fetchGroupChannel(url: String): BaseChannel? {
        return when (val response = requestQueue.send(GroupChannelGetRequest(url, false)).get()) {
            is ApiResponse.Success -> cacheLock.withLockKt {
                channelCache.upsertChannel(parseChannel(GroupType.GROUP, response.value, fromSync = false), fullReplace = true)
            }
            is ApiResponse.Failure -> {
                Logger.devThrowableDefault(response.exception)
                null
            }
        }
    }

    private inline fun <T> ReentrantLock.withLockKt(block: () -> T): T {
        lock()
        try {
            return block()
        } finally {
            unlock()
        }
    }

    /** The local cache's channel sync, made when first asked (ChannelCache answers its state). */
    private val channelSync: ChannelSyncManager by lazy { ChannelSyncManagerImpl(context, this, ChannelCacheDataSource(context, db)) }

    /** The channels known in memory by URL, and the local cache's channel sync state (ChannelRepository). */
    inner class ChannelCache {
        private val channels = ConcurrentHashMap<String, BaseChannel>()

        val isSyncCompleted: Boolean
            get() = channelSync.isSyncCompleted

        fun isSyncRunning(order: ChannelOrder): Boolean = channelSync.isSyncRunning(order)

        fun getSyncedChannelUrls(order: ChannelOrder): Set<String> = channelSync.getSyncedChannelUrls(order)

        fun requestSync(query: GroupChannelListQuery) = channelSync.requestSync(query)

        fun getAllChannels(): List<GroupChannel> = channels.values.filterIsInstance<GroupChannel>()

        fun getChannelsByUrls(urls: List<String>): List<GroupChannel> = urls.mapNotNull { channels[it] as? GroupChannel }

        fun upsertChannels(channels: List<BaseChannel>) = channels.forEach { upsertChannel(it, true) }

        fun getChannel(url: String): BaseChannel? = channels[url]

        fun getChannelFromCache(url: String): BaseChannel? = channels[url]

        /** Keeps [channel]; with a channel of that URL kept already, it is replaced. */
        fun upsertChannel(channel: BaseChannel, fullReplace: Boolean): BaseChannel {
            channels[channel.url] = channel
            return channel
        }

        fun addAll(channels: Collection<BaseChannel>, fullReplace: Boolean) {
            channels.forEach { upsertChannel(it, fullReplace) }
        }

        fun deleteChannel(url: String): BaseChannel? = channels.remove(url)

        fun markAllDirty() {
            channels.values.forEach { it.isDirty = true }
        }

        fun clear() = channels.clear()
    }
}
