/*
 * Serves channel lookups by url from a concurrent map that cacheChannel fills, either one channel
 * at a time or in bulk from the DAO through clearCache. Writes pass through upsertChannels, which
 * caches every channel and sends only group channels to the DAO. Deletes and full database clears
 * run as forced DB jobs. Resetting message chunks first tells the registered ChannelListeners
 * through the broadcaster, then resets each chunk and upserts the channels again.
 * getChannelByOrder reads the DAO, while every other lookup reads only the map.
 */
package app.channel

import app.ClientContext
import app.database.ChannelDao
import app.chat.filter.ChannelOrder
import app.log.Logger
import channel.BaseChannel
import channel.GroupChannel
import app.listener.Broadcaster
import app.listener.ListenerRegistry
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps channels in an in-memory cache keyed by channel url and writes group channels
 * through to the channel DAO.
 */
class ChannelCacheDataSource(
    private val context: ClientContext,
    private val db: DbManager,
    private val broadcaster: Broadcaster<ChannelListener> = Broadcaster(false)
) : BaseDataSource<ChannelDao>(context, db), ChannelDataSource, ListenerRegistry<ChannelListener> {

    override val settings: ClientContext
        get() = context

    override fun getDatabase(): DbManager = db
    /**
     * Maps each channel url to its channel, and every by-url lookup reads only this map; being a
     * ConcurrentHashMap, it rejects null keys and null values.
     */
    val channelMap: MutableMap<String, BaseChannel> = ConcurrentHashMap()

    override val dao: ChannelDao?
        get() = db.channelRepository

    /**
     * Resets the message chunk of every cached group channel first, then clears the DAO in a
     * forced DB job that keeps the repository open.
     */
    override fun isReady(): Boolean {
        Logger.d(">> ChannelDataSource::clearDb()")
        resetAllMessageChunks()
        return addDbJobForced(true, closeRepository = false) { it.clear(); true }
    }

    /**
     * Empties only the memory map and leaves the database untouched.
     */
    override fun clear() {
        Logger.d(">> ChannelDataSource::clearCache()")
        channelMap.clear()
    }

    /**
     * Loads every channel the DAO returns into the memory map without clearing it first, so an
     * entry with the same url is overwritten and every other entry stays.
     */
    override fun clearCache() {
        Logger.d(">> ChannelDataSource::loadAll()")
        queryDb(null) {
            it.fetchAll().forEach { channel -> cacheChannel(channel) }
            Logger.d("load all channel finished()")
            null
        }
    }

    override fun upsertChannel(channel: BaseChannel, insertToDb: Boolean): BaseChannel {
        Logger.d(">> ChannelDataSource::upsertChannel() [${channel.url}]")
        upsertChannels(listOf(channel), insertToDb)
        return channel
    }

    /**
     * With keepMemCache false, each url is removed from memory and a removed group channel has its
     * chunk reset; an empty list skips the DB job and returns 0, otherwise the DAO's deleteAll
     * result is returned.
     */
    override fun deleteChannels(channelUrls: List<String>, keepMemCache: Boolean): Int {
        Logger.d(">> ChannelDataSource::deleteAll() channel urls=$channelUrls, keepMemCache=$keepMemCache")
        channelUrls.forEach {
            if (keepMemCache) getChannelByUrl(it)
            else removeChannel(it)
        }
        return if (channelUrls.isNotEmpty()) addDbJobForced(0, false) { it.deleteAll(channelUrls) } else 0
    }

    /**
     * Every channel is cached, but only channels that are both flagged isGroupChannel and
     * GroupChannel instances are written to the DB, and only when insertToDb is true and at least
     * one qualifies; the input list is returned unchanged.
     */
    override fun upsertChannels(channels: List<BaseChannel>, insertToDb: Boolean): List<BaseChannel> {
        Logger.d("channels size: ${channels.size}")
        channels.forEach { cacheChannel(it) }
        val supportedChannels = channels.filter { it.isGroupChannel }.filterIsInstance<GroupChannel>()
        Logger.d("supported channels: ${supportedChannels.map { it.url }}")
        if (supportedChannels.isNotEmpty() && insertToDb) queryDb(true) { it.upsertAll(supportedChannels) }
        return channels
    }

    /**
     * Reads the DAO instead of the map, and returns null when no DAO is available.
     */
    override fun getChannelByOrder(order: ChannelOrder): GroupChannel? {
        return dao?.getLatestChannel(order)
    }

    override fun getChannelByUrl(channelUrl: String): BaseChannel? {
        return channelMap[channelUrl]
    }

    /**
     * Drops urls that are missing from the map or map to a non-group channel, so the result can be
     * shorter than the input.
     */
    override fun getChannelsByUrls(channelUrls: List<String>): List<GroupChannel> {
        return channelUrls.map { channelMap[it] }.filterIsInstance<GroupChannel>()
    }

    override fun getAllChannels(): List<GroupChannel> {
        return channelMap.values.filterIsInstance<GroupChannel>()
    }

    /**
     * Skips urls that are not in the map; listeners get onChannelReset before each chunk is reset,
     * and then the channels are upserted again.
     */
    override fun purgeGroupChannels(groupChannelUrls: List<String>) {
        Logger.d(">> ChannelDataSource::resetMessageChunk(). channels size: ${groupChannelUrls.size}")
        val groupChannels = groupChannelUrls.mapNotNull { channelMap[it] }.filterIsInstance<GroupChannel>()
        groupChannels.forEach {
            broadcaster.broadcast { onChannelReset(it) }
            it.resetMessageChunk()
        }
        upsertChannels(groupChannels)
    }

    /**
     * An empty url returns false without a map lookup.
     */
    override fun isChannelCached(channelUrl: String): Boolean {
        return channelUrl.isNotEmpty() && channelMap.containsKey(channelUrl)
    }

    fun resetAllMessageChunks() {
        Logger.d(">> ChannelDataSource::resetAllMessageChunk()")
        val groupChannels = channelMap.values.filterIsInstance<GroupChannel>()
        groupChannels.forEach {
            broadcaster.broadcast { onChannelReset(it) }
            it.resetMessageChunk()
        }
        upsertChannels(groupChannels)
    }

    fun cacheChannel(channel: BaseChannel) {
        Logger.d("channel: ${channel.url}")
        channelMap[channel.url] = channel
    }

    /**
     * Returns the removed channel, or null if the url was not cached.
     */
    fun removeChannel(channelUrl: String): BaseChannel? {
        return channelMap.remove(channelUrl)?.also { if (it is GroupChannel) it.resetMessageChunk() }
    }

    override fun addListener(key: String, listener: ChannelListener, replace: Boolean) = broadcaster.addListener(key, listener, replace)
    override fun removeListener(listener: ChannelListener) = broadcaster.removeListener(listener)
    override fun getListener(key: String): ChannelListener? = broadcaster.getListener(key)
}
