/*
 * Serves pages of group channels for one GroupChannelListQuery, either from the local channel
 * cache or from the API, depending on context.isUseLocalCache. With the cache, construction asks
 * it to sync the query. load then polls the cache every 500 ms until one of these holds: sync is
 * complete, the page is full, delivery is off, or sync for the query's order has stopped.
 * loadFromCache filters and sorts the cached channels and slices a page from the offset.
 * Change-log syncing goes through a single ChannelChangeLogsSync, which dispose tears down.
 */
package app.broadcast

import app.ClientContext
import app.callback.ChannelSyncHandler
import changelog.ChangeLogsProvider
import changelog.ChannelChangeLogsSync
import app.chat.filter.GroupChannelListQuery
import chat.params.GroupChannelChangeLogsParams
import app.log.Logger
import channel.GroupChannel

class ChannelRepository(
    private val context: ClientContext,
    private val channelManager: ChannelCacheHandler,
    private val query: GroupChannelListQuery
) {
    /**
     * Created once per repository from change-log params derived from the query; requestChangeLogs
     * and dispose both act on this same instance.
     */
    private val cache = ChannelChangeLogsSync(
        context, channelManager, GroupChannelChangeLogsParams.fromQuery(
            query
        )
    )

    /**
     * Requests cache sync for the query at construction, so that load has synced channels to read;
     * with the local cache off, nothing is requested.
     */
    init {
        if (context.isUseLocalCache) {
            channelManager.channelCache.requestSync(query)
        }
    }

    fun dispose() {
        Logger.debugDefault(">> ChannelRepository::dispose()")
        cache.dispose()
    }



    /**
     * Comparator for cached pages, combining the query's order with its channelSortOrder.
     */
    private fun compareChannels(a: GroupChannel, b: GroupChannel) =
        GroupChannel.compare(a, b, query.order, query.order.channelSortOrder)

    /**
     * Returns a hasMore flag paired with the page that starts at offset.
     */
    fun load(offset: Int): Pair<Boolean, List<GroupChannel>> = if (context.isUseLocalCache) {
        Logger.debugDefault(">> ChannelRepository::load() from cache")
        var loopCount = 1
        var channels: Pair<Boolean, List<GroupChannel>> = false to emptyList()
        var networkConnected = false
        do {
            val isSyncCompleted = channelManager.channelCache.isSyncCompleted
            channels = loadFromCache(offset, isSyncCompleted)
            val hasMore = channels.first
            val channelsSize = channels.second.size
            // Read again on each pass; if it is false on the last pass, load reports hasMore as
            // true, whatever the cache returned.
            networkConnected = context.isDeliveryEnabled
            // Poll again only while sync is unfinished, the page is short and delivery is on; e.g.
            // limit 20, 8 channels found, sync running, connected gives a sleep and a retry.
            val shouldLoadNext = !isSyncCompleted && channelsSize < query.limit && networkConnected
            loopCount += 1
            Logger.devfDefault("++ loop count=$loopCount, hasMore=$hasMore, channelsSize=$channelsSize, isSyncCompleted=$isSyncCompleted, networkConnected=${context.isDeliveryEnabled}, shouldLoadNext=$shouldLoadNext")
            if (!shouldLoadNext) {
                break
            }
            if (!channelManager.channelCache.isSyncRunning(query.order)) {
                // It means ChannelSyncManager has stopped, so wake it up again by requesting sync directly
                Logger.debugDefault("ChannelSyncManager is not running this order. Manually changing hasMore=true to let it load again.")
                channelManager.channelCache.requestSync(query)
                // Forces hasMore to true, so that a caller reading it asks again after the
                // restarted sync, instead of taking the short page as the end.
                channels = true to channels.second
                break
            }
            // Blocks the calling thread for 500 ms before rereading the cache; the loop ends only
            // through one of the breaks above.
            Thread.sleep(500)
        } while (true)
        (if (networkConnected) channels.first else true) to channels.second
    } else {
        // Load from API
        Logger.debugDefault(">> ChannelRepository::load() from API")
        // On the API path, fetches one page, upserts it into the cache and uses the query's own
        // hasNext; the offset argument is not used here.
        val channels = query.fetch()
        channelManager.channelCache.upsertChannels(channels)
        query.hasNext to channels
    }

    /**
     * Before sync completes, only channels whose URLs were synced for the query's order are
     * candidates; after it completes, all cached channels are. Matching channels are sorted and
     * then walked from initialOffset to collect up to query.limit of them.
     */
    private fun loadFromCache(
        initialOffset: Int,
        isSyncCompleted: Boolean
    ): Pair<Boolean, List<GroupChannel>> {

        Logger.debugDefault(">> ChannelRepository::loadFromCache() initialOffset: $initialOffset, syncCompleted: $isSyncCompleted")

        val matchedChannels = ArrayList<GroupChannel>()
        if (isSyncCompleted) {
            for (channel in channelManager.channelCache.getAllChannels()) {
                if (query.matches(channel)) {
                    matchedChannels.add(channel)
                }
            }
        } else {
            val channelUrls = channelManager.channelCache.getSyncedChannelUrls(query.order)
            Logger.debugDefault(">> syncedChannels : $channelUrls")
            for (channel in channelManager.channelCache.getChannelsByUrls(channelUrls.toList())) {
                if (query.matches(channel)) {
                    matchedChannels.add(channel)
                }
            }
        }

        val syncedChannels = matchedChannels.sortedWith { a: GroupChannel, b: GroupChannel ->
            compareChannels(
                a,
                b
            )
        }
        Logger.debugDefault("++ syncedChannels size: " + syncedChannels.size)
        var offset = initialOffset
        // An offset past the end returns an empty page with hasMore true. An offset equal to the
        // size skips the loop and gives an empty page with hasMore equal to !isSyncCompleted.
        if (initialOffset > syncedChannels.size) {
            return true to emptyList()
        }

        val limit = query.limit
        val filteredCachedResults: MutableList<GroupChannel> = ArrayList<GroupChannel>()


        Logger.debugDefault("++ current offset=$initialOffset, limit=$limit")
        val syncedChannelsSize = syncedChannels.size
        run {
            var filteredCachedResultsSize = 0
            while (offset < syncedChannelsSize) {
                val channel = syncedChannels.get(offset)
                // Checked again at page time; a channel that fails is logged and skipped, but
                // offset still advances past it.
                if (query.matches(channel)) {
                    filteredCachedResults.add(channel)
                    filteredCachedResultsSize += 1
                } else {
                    Logger.devfDefault(
                        "__ skip lastMessage=" + (channel.lastMessage?.message ?: "last message is null")
                    )
                }
                offset += 1
                if (filteredCachedResultsSize >= limit) {
                    break
                }
            }
        }

        // A full page or an unfinished sync both count as more; e.g. limit 10, sync complete and 7
        // results gives false.
        val hasMore = filteredCachedResults.size >= limit || !isSyncCompleted
        Logger.debugDefault("++ offset=" + offset + ", results.size=" + filteredCachedResults.size + ", isSyncCompleted=" + isSyncCompleted + ", hasMore=" + hasMore)
        return hasMore to filteredCachedResults

    }

    /**
     * Passes dataSource and handler straight to the ChannelChangeLogsSync built at construction.
     */
    fun requestChangeLogs(dataSource: ChangeLogsProvider, handler: ChannelSyncHandler) {
        Logger.debugDefault(">> ChannelRepository::requestChangeLogs()")
        cache.sync(dataSource, handler)
    }
}
