/*
 * Puts a message source, a channel source and a channel sync manager behind one object through
 * Kotlin delegation, and overrides only the calls that must touch more than one of them. Deleting
 * channels first disposes their cacheManager entries, then purges channel and message data, and
 * only then delegates the deletion itself. A listener registered at construction disposes a
 * channel's cacheManager entry whenever the channel source reports a reset. startSyncManagers and
 * stopSyncManagers are mirror images and are meant to be called as a pair. broadcastMessages
 * upserts messages and passes each resulting change to onSystemEvent inside internalBroadcaster.
 */
package app.channel

import android.content.Context
import app.ClientContext
import app.broadcast.ChannelCacheHandler
import app.broadcast.ChannelEventHandler
import app.broadcast.ChannelSyncManager
import app.broadcast.ChannelSyncManagerImpl
import app.channel.update.MessageSyncManager
import app.chat.filter.ChannelOrder
import app.log.Logger
import app.message.BaseMessage
import app.session.RequestQueue
import channel.BaseChannel
import channel.GroupChannel
import chat.params.MessageListParams
import db.DbHandler

public class CompositeDataSource(
    private val context: ClientContext,
    private val requestQueue: RequestQueue,
    private val channelManager: ChannelCacheHandler,
    private val database: DbManager,
    private val internalBroadcaster: (Function1<ChannelEventHandler, Unit>) -> Unit,
    private val messageDataSource: MessageDataSource = MessageCacheDataSource(context, database),
    private val channelDataSource: ChannelDataSource = ChannelCacheDataSource(context, database),
    private val channelSyncManager: ChannelSyncManager = ChannelSyncManagerImpl(context, channelManager, channelDataSource),
): MessageDataSource by messageDataSource,
    ChannelDataSource by channelDataSource,
    ChannelSyncManager by channelSyncManager
{
    // Not a delegate: it is created per instance and driven only by the explicit methods below.
    val cacheManager: MessageSyncManager = MessageSyncManager(context, channelManager)

    private val resetListener = object: ChannelListener {
        override fun onChannelReset(channel: GroupChannel) {
            Logger.debugDefault("onBeforeResetMessageChunk ${channel.url}.")
            this@CompositeDataSource.cacheManager.dispose(listOf(channel.url))
        }
    }

    init {
        // Registered in init, so channel resets are handled from construction onward.
        channelDataSource.addListener(resetListener)
    }

    // These explicit overrides fix which delegate handles the call.
    public override fun clearCache() = channelDataSource.clearCache()

    public override fun reset() = channelSyncManager.reset()

    public override fun deleteChannels(channelUrls: List<String>, keepMemCache: Boolean): Int {
        // For example, deleteChannel("a") disposes ["a"] in cacheManager, purges channel "a" and
        // its messages, and then returns the count from the channel source's deleteChannels.
        removeChannelsFromCache(channelUrls)
        purgeChannels(channelUrls)
        return channelDataSource.deleteChannels(channelUrls, keepMemCache)
    }

    public override fun deleteAllBefore(channelUrl: String, messageOffset: Long): Int = messageDataSource.deleteAllBefore(channelUrl, messageOffset)

    public fun deleteChannel(channelUrl: String, keepMemCache: Boolean = false): Int = deleteChannels(listOf(channelUrl), keepMemCache)

    override fun loadMessages(ts: Long, channel: BaseChannel, params: MessageListParams): List<BaseMessage> = messageDataSource.loadMessages(ts, channel, params)

    /**
     * Purge channels and their messages.
     */
    public fun purgeChannels(channelUrls: List<String>) {
        channelDataSource.purgeGroupChannels(channelUrls)
        messageDataSource.deleteMessagesOfChannels(channelUrls)
    }

    public fun evictChannelByUrl(channelUrl: String) {
        cacheManager.dispose(listOf(channelUrl))
    }

    public fun removeChannelsFromCache(channelUrls: Collection<String>) {
        cacheManager.dispose(channelUrls)
    }

    // Passes batchSize straight to addChannels; it is 100 unless the caller gives another value.
    public fun addChannelsToCache(channels: Collection<GroupChannel>, batchSize: Int = 100) {
        cacheManager.addChannels(channels, batchSize)
    }

    public fun registerHandler(context: Context, handler: DbHandler) {
        database.open(context, handler)
    }

    public override fun getCount(channel: GroupChannel): Int = messageDataSource.getCount(channel)

    public fun updateChannelCache(channel: GroupChannel, first: Boolean) {
        // With first=true the channel goes through runFirst; otherwise it is added as a
        // one-element list with addChannels' own default batch size.
        if (first) cacheManager.runFirst(channel) else cacheManager.addChannels(listOf(channel))
    }

    public override fun getChannelByOrder(order: ChannelOrder): GroupChannel? = channelDataSource.getChannelByOrder(order)

    public fun startSyncManagers() {
        Logger.devfDefault("startSyncManagers() called")
        // Channel sync is reset before cacheManager starts; stopSyncManagers undoes these steps in
        // the same order.
        channelSyncManager.reset()
        cacheManager.start()
    }

    public fun evictChannel(channel: GroupChannel) {
        cacheManager.dispose(listOf(channel.url))
    }

    // Reverse of startSyncManagers: channel sync stops, then cacheManager is disposed.
    public fun stopSyncManagers() {
        Logger.devfDefault("stopSyncManagers() called")
        channelSyncManager.stop()
        cacheManager.disposeManager()
    }

    public override fun clear() = run {
        // Empties the channel source and then the message source's in-memory cache.
        channelDataSource.clear()
        messageDataSource.clearMemoryCache()
    }

    // Drops the channel database (the channel source's isReady), then, if that succeeded, the message one.
    public override fun isReady(): Boolean = channelDataSource.isReady() && messageDataSource.clearDb()

    public fun broadcastMessages(channel: BaseChannel, messages: List<BaseMessage>) {
        // Changes are computed once, before broadcasting; each one is then passed to onSystemEvent
        // on the handler that internalBroadcaster supplies, in list order.
        val changes = upsertAll(channel, messages)
        internalBroadcaster {
            changes.forEach(it::onSystemEvent)
        }
    }

    companion object Factory {
        /**
         * Builds an instance with the default message source, channel source and channel sync
         * manager.
         */
        public fun create(context: ClientContext, requestQueue: RequestQueue, channelManager: ChannelCacheHandler, db: DbManager, internalBroadcaster: (Function1<ChannelEventHandler, Unit>) -> Unit): CompositeDataSource {
            return CompositeDataSource(context, requestQueue, channelManager, db, internalBroadcaster)
        }
    }
}
