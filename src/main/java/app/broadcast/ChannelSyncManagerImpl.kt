/*
 * Keeps locally cached group channels in step with the server, one channel order at a time.
 * requestSync registers a paging query and a URL set for an order, then calls reset. Until a full
 * sync is recorded, reset pages each registered order's channel list on its own single-thread
 * executor and also pulls changelogs for that order; after that, it pulls changelogs only.
 * Channels fetched or changed update a per-order set of URLs, and that set, the paging tokens and
 * the changelog tokens are saved to preferences so a later run can resume. Completion is one
 * global flag, set by the first order that pages to the end.
 */
package app.broadcast

import app.ClientContext
import app.callback.ChannelSyncHandler
import app.channel.ChannelDataSource
import app.channel.PreferenceManager
import app.chat.filter.ChannelOrder
import app.chat.filter.GroupChannelListQuery
import app.core3.SetSerializer
import app.error2.SendbirdException
import app.log.Logger
import app.thread.ThreadPools
import channel.GroupChannel
import changelog.ChangeLogsProvider
import changelog.ChannelChangeLogsSync
import chat.params.ChannelListParams
import chat.params.GroupChannelChangeLogsParams
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService

class ChannelSyncManagerImpl(
    private val context: ClientContext,
    private val channelManager: ChannelCacheHandler,
    private val channelDataSource: ChannelDataSource
) : ChannelSyncManager {

    /**
     * Minimum page size for sync queries; createSyncQuery takes the larger of this and the
     * caller's limit.
     */
    private var defaultLimit = 40

    /**
     * One paging query per order, created on the first requestSync for that order and reused by
     * every later reset.
     */
    private val syncQueries: MutableMap<ChannelOrder, GroupChannelListQuery> = ConcurrentHashMap()
    /**
     * Synced URLs per order; an order missing here makes applyChanges ignore its changes.
     */
    private val syncedUrlsByOrder: MutableMap<ChannelOrder, MutableSet<String>> = ConcurrentHashMap()

    /**
     * Executors started by reset, kept so that stop can shut them down.
     */
    private val executors: MutableList<ExecutorService> = CopyOnWriteArrayList()
    /**
     * Orders whose paging task was submitted and has not ended; the task removes its own order in
     * its finally block.
     */
    private val runningOrders: MutableList<ChannelOrder> = CopyOnWriteArrayList()

    companion object {
        // While true, reset starts neither paging nor changelog requests; as a JvmField it is a
        // plain static field from Java.
        @JvmField
        var syncPaused: Boolean = false
    }

    /**
     * Runs before any requestSync, so restored sets are already present and requestSync's
     * containsKey check keeps them instead of putting an empty set.
     */
    init {
        restoreSyncedUrls()
    }

    /**
     * Changelog token for one order, read back by the changelog provider before completion.
     */
    private fun saveSyncToken(order: ChannelOrder, syncToken: String?) {
        PreferenceManager.putString(order.getSyncTokenKey(), syncToken)
    }

    /**
     * Channel-list paging token, read back by createSyncQuery so paging resumes after the last
     * stored page.
     */
    private fun saveSyncedToken(order: ChannelOrder, syncToken: String?) {
        PreferenceManager.putString(order.getSyncedTokenKey(), syncToken)
    }

    override fun isSyncRunning(order: ChannelOrder): Boolean {
        val result = runningOrders.contains(order)
        Logger.debugDefault("sync running in order $order : $result")
        return result
    }

    /**
     * Called when any one order pages to the end. That order's changelog token becomes the shared
     * token used afterwards, its number is kept for fastestCompletedOrder, and the current time
     * becomes the shared changelog timestamp. Saved URL sets are removed from preferences, so the
     * next construction restores none, while the in-memory sets stay.
     */
    private fun setSyncCompleted(order: ChannelOrder) {
        Logger.infofDefault(">> ChannelSyncManager::setSyncCompleted() order=$order")
        PreferenceManager.putBoolean("KEY_CHANNEL_SYNC_COMPLETE", true)

        val syncToken = getSyncTokenForOrder(order)
        if (syncToken != null) {
            PreferenceManager.putString("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN", syncToken)
        }
        PreferenceManager.putInt("KEY_FASTEST_COMPLETED_ORDER", order.numValue)
        PreferenceManager.putLong("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TS", context.pollBuffer.now())

        PreferenceManager.remove("KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL")
        PreferenceManager.remove("KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE")
        PreferenceManager.remove("KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL")
    }

    /**
     * Returns early when the local cache is off, sync is paused or no user is logged in. An order
     * whose query is already running gets no new executor, but it still gets a changelog request.
     */
    @Synchronized
    override fun reset() {
        Logger.debugDefault(">> ChannelSyncManager::syncChannels()")
        if (context.isUseLocalCache && !syncPaused) {
            if (context.isLoggedOut) {
                Logger.debugDefault("-- return (A user is not exists. Connection must be made first.)")
                return
            }

            val fastestOrder = fastestCompletedOrder
            if (isSyncCompleted && fastestOrder != null) {
                requestChangeLogs(fastestOrder)
            } else {
                syncQueries.values.forEach { syncQuery ->
                    val executor = requestMyGroupChannels(syncQuery)
                    if (executor != null) {
                        executors.add(executor)
                        runningOrders.add(syncQuery.order)
                    }
                    requestChangeLogs(syncQuery.order)
                }
            }
        }
    }

    /**
     * Adds the URLs of the added channels, removes the deleted URLs, then persists the whole set;
     * a null or empty deleted list removes nothing. It holds the same lock as
     * getSyncedChannelUrls, so a snapshot never sees half an update.
     */
    @Synchronized
    private fun applyChanges(order: ChannelOrder, added: List<GroupChannel>, deleted: List<String>?) {
        Logger.debugDefault("order : $order, added : ${added.size}, deleted : ${deleted?.size ?: -1}")
        val syncedUrls = syncedUrlsByOrder[order] ?: return
        added.forEach { syncedUrls.add(it.url) }
        if (!deleted.isNullOrEmpty()) {
            syncedUrls.removeAll(deleted)
        }

        saveSyncedUrls(order, syncedUrls)
    }

    /**
     * Only the first call for an order builds its query, so a later call with another limit or
     * filter for that order keeps the first query.
     */
    @Synchronized
    override fun requestSync(query: GroupChannelListQuery) {
        Logger.infofDefault(">> ChannelSyncManager::startSync() order=${query.order}")
        if (!syncQueries.containsKey(query.order)) {
            syncQueries[query.order] = createSyncQuery(query)
        }
        if (!syncedUrlsByOrder.containsKey(query.order)) {
            syncedUrlsByOrder[query.order] = HashSet()
        }

        reset()
    }

    /**
     * Builds a separate query instead of reusing the caller's: empty channels are always included
     * and the limit is at least defaultLimit (a caller limit of 20 gives 40; 100 stays 100). The
     * metadata filter is copied only for METADATA_VALUE_ALPHABETICAL, and paging starts from the
     * saved token, or "" when none is saved.
     */
    private fun createSyncQuery(query: GroupChannelListQuery) : GroupChannelListQuery {
        val syncToken = getSyncedTokenForOrder(query.order) ?: ""
        val queryLimit = maxOf(query.limit, defaultLimit)
        val params = ChannelListParams(
            order = query.order,
            includeEmpty = true,
            limit = queryLimit
        )
        if (query.order == ChannelOrder.METADATA_VALUE_ALPHABETICAL) {
            params.setMetaDataOrderKeyFilter(query.metaDataOrderKeyFilter)
        }
        val syncQuery = GroupChannelListQuery(
            context = context,
            dataSource = channelManager,
            params = params
        )
        syncQuery.setToken(syncToken)
        return syncQuery
    }

    /**
     * Returns null for a running query, so reset neither tracks it nor marks it running again.
     */
    private fun requestMyGroupChannels(query: GroupChannelListQuery): ExecutorService? {
        Logger.debugDefault(">> ChannelSyncManager::requestMyGroupChannels()")
        if (query.isRunning) {
            Logger.debugDefault("-- return (channel sync already running)")
            return null
        }
        return ThreadPools.newSingleExecutor("rq_my_gc").apply {
            submit { runGroupChannelSync(query) }
        }
    }

    /**
     * Completion is checked only here, at the start; a task already in its loop keeps paging after
     * another order completes.
     */
    private fun runGroupChannelSync(query: GroupChannelListQuery) {
        if (isSyncCompleted) {
            Logger.debugDefault("-- return (channel sync already done)")
            runningOrders.remove(query.order)
            return
        }
        try {
            while (query.hasNext) {
                val curToken = query.token
                val channels = try {
                    query.fetch()
                } catch (e: SendbirdException) {
                    // Only this code restarts paging; any other exception goes to the outer catch,
                    // which logs it and records no completion.
                    if (e.code == 400111) {
                        // Restart this order's sync from the first page
                        saveSyncedToken(query.order, "")
                        query.setToken("")
                        // hasNext is forced back to true so the loop runs again with the cleared
                        // token.
                        query.setHasNext(true)
                        continue
                    } else throw e
                }

                Logger.devfDefault("__ [${query.order}] sync result size=${channels.size}")
                if (channels.isNotEmpty()) {
                    channelDataSource.upsertChannels(channels)
                    applyChanges(query.order, channels, null)

                    // The token is saved only after the page's channels and URLs are stored, and
                    // an empty page saves no token.
                    saveSyncedToken(query.order, query.token)
                }
            }

            // Reached only when paging ends without an exception.
            setSyncCompleted(query.order)
        } catch (e:Exception) {
            Logger.devThrowableDefault(e)
        } finally {
            runningOrders.remove(query.order)
        }
    }

    /**
     * Preferences are untouched, so saved tokens and the completion flag survive; the next
     * requestSync starts with an empty URL set for its order.
     */
    override fun stop() {
        Logger.infofDefault(">> ChannelSyncManager::disposeChannelSyncManager()")

        syncQueries.clear()
        syncedUrlsByOrder.clear()
        executors.forEach { it.shutdownNow() }
        executors.clear()
        runningOrders.clear()
    }

    /**
     * Null when no order number was ever stored.
     */
    private val fastestCompletedOrder: ChannelOrder?
        get() {
            val order: ChannelOrder? = PreferenceManager.getInt("KEY_FASTEST_COMPLETED_ORDER")?.run { ChannelOrder.fromNumValue(this) }
            return order
        }

    /**
     * Each call builds a new changelog sync. Its provider checks completion on every call, so once
     * a full sync is recorded during a run, tokens are read and written in the shared slot instead
     * of the per-order slot.
     */
    private fun requestChangeLogs(order: ChannelOrder) {
        Logger.debugDefault(">> ChannelSyncManager::requestChangeLogs()")
        val requester = ChannelChangeLogsSync(context, channelManager, GroupChannelChangeLogsParams(includeEmpty = true))

        val changeLogsProvider = object : ChangeLogsProvider {
            override fun getToken(): String? {
                return if (isSyncCompleted) {
                    Logger.debugDefault("syncCompleted. lastToken: $lastToken")
                    lastToken
                } else {
                    Logger.debugDefault("lastToken order: $order, ${getSyncTokenForOrder(order)}")
                    getSyncTokenForOrder(order)
                }
            }

            override fun getTimestamp(): Long {
                // After completion it uses the stored completion time, falling back to the default
                // when none is stored; before completion it always uses the default.
                return if (isSyncCompleted) lastSyncTimestamp ?: getDefaultTimestamp(order) else getDefaultTimestamp(order)
            }

            override fun clearToken() {
                Logger.debugDefault("isChannelSyncCompleted: ${isSyncCompleted}")
                if (isSyncCompleted) {
                    saveLastSyncTokenValue("")
                } else {
                    saveSyncToken(order, "")
                }
            }
        }

        requester.sync(changeLogsProvider,object : ChannelSyncHandler {
            override fun onError(e: SendbirdException) {
                Logger.devThrowableDefault(e)
                noopCallback?.run {
                }
            }

            override fun onChannelsUpdated(updatedChannels: List<GroupChannel>, deletedChannelUrls: List<String>, token: String?, hasMore: Boolean) {
                Logger.debugDefault("++ updatedChannels size=${updatedChannels.size}, deletedChannelUrls size=${deletedChannelUrls.size}, token=$token")

                noopCallback?.run {
                }

                // The URL set changes only when something was updated or deleted; a null token
                // then leaves the saved token unchanged.
                if (updatedChannels.isNotEmpty() || deletedChannelUrls.isNotEmpty()) {
                    applyChanges(order, updatedChannels, deletedChannelUrls)
                }

                token ?: return

                // Stored in the same slot that getToken reads from in the current completion
                // state.
                if (isSyncCompleted) {
                    saveLastSyncTokenValue(token)
                } else {
                    saveSyncToken(order, token)
                }
            }
        })
    }


    val noopCallback:ChannelSyncListener? get() {
        return null
    }


    /**
     * Takes the order's channel from the data source: CHRONOLOGICAL uses its createdAt,
     * LATEST_LAST_MESSAGE uses its last message's createdAt2 (or createdAt when there is no last
     * message), and other orders use nextPollTime, or the current time when that equals
     * Long.MAX_VALUE. With no channel, nextPollTime is returned as is, even when it is MAX_VALUE.
     */
    private fun getDefaultTimestamp(order: ChannelOrder): Long {
        val defaultTs = channelDataSource.getChannelByOrder(order)?.run {
            when (order) {
                ChannelOrder.CHRONOLOGICAL -> createdAt
                ChannelOrder.LATEST_LAST_MESSAGE -> {
                    this.lastMessage?.createdAt2 ?: createdAt
                }
                else -> if (context.nextPollTime == java.lang.Long.MAX_VALUE) System.currentTimeMillis() else context.nextPollTime
            }
        } ?: run {
            Logger.debugDefault("__ changeLogs default timestamp(changelogBaseTs)=${context.nextPollTime}")
            return context.nextPollTime
        }
        Logger.debugDefault("__ changeLogs default timestamp=$defaultTs")
        return defaultTs
    }

    interface ChannelSyncListener {
    }


    /**
     * One flag for all orders; false when nothing is stored.
     */
    override val isSyncCompleted: Boolean get() = PreferenceManager.getBoolean("KEY_CHANNEL_SYNC_COMPLETE") ?: false

    private val lastToken: String? get() = PreferenceManager.getString("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN")

    private fun saveLastSyncTokenValue(lastSyncTokenValue: String?) = PreferenceManager.putString("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN", lastSyncTokenValue)

    private val lastSyncTimestamp:Long? get() =  PreferenceManager.getLong("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TS")

    private fun getSyncTokenForOrder(order: ChannelOrder): String? = PreferenceManager.getString(order.getSyncTokenKey())

    private fun getSyncedTokenForOrder(order: ChannelOrder): String? = PreferenceManager.getString(order.getSyncedTokenKey())

    /**
     * Returns the live map, not a copy, so changes made by callers change the sync state.
     */
    fun getSyncedUrlsMap(): MutableMap<ChannelOrder, MutableSet<String>> {
        return syncedUrlsByOrder
    }

    override fun getSyncedChannelUrls(order: ChannelOrder): Set<String> {
        // A snapshot of the set is returned when present.
        return synchronized(this) { syncedUrlsByOrder[order]?.toSet() } ?: setOf()
    }

    /**
     * Stored under the order's key from getSyncedUrlsKey, which is the same key restoreSyncedUrls
     * reads.
     */
    private fun saveSyncedUrls(order:ChannelOrder, channelUrls: Set<String>) {
        PreferenceManager.putString(order.getSyncedUrlsKey(), SetSerializer.serialize(channelUrls))
    }

    /**
     * Splits each stored string on commas into a mutable set; a missing or empty value leaves that
     * order out of the map. The alphabetical key restores into CHANNEL_NAME_ALPHABETICAL.
     */
    private fun restoreSyncedUrls() {
        PreferenceManager.getString("KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE")?.takeIf { it.isNotEmpty() }?.run {
                split(",").also { urls ->
                    Logger.devfDefault("last message : ${urls.joinToString(prefix = "[", postfix = "]")}")
                }.toMutableSet().run {
                    getSyncedUrlsMap()[ChannelOrder.LATEST_LAST_MESSAGE] = this
                }
            }
        PreferenceManager.getString("KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL")?.takeIf { it.isNotEmpty() }?.run {
                split(",").also { urls ->
                    Logger.devfDefault("chronological : ${urls.joinToString(prefix = "[", postfix = "]")}")
                }.toMutableSet().run {
                    getSyncedUrlsMap()[ChannelOrder.CHRONOLOGICAL] = this
                }
            }
        PreferenceManager.getString("KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL")?.takeIf { it.isNotEmpty() }?.run {
                split(",").also { urls ->
                    Logger.devfDefault("alpha: ${urls.joinToString(prefix = "[", postfix = "]")}")
                }.toMutableSet().run {
                    getSyncedUrlsMap()[ChannelOrder.CHANNEL_NAME_ALPHABETICAL] = this
                }
            }
    }
}
