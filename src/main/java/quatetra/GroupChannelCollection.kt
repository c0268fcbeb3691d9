/*
 * Keeps an in-memory set of group channels for one query, filled page by page from a
 * ChannelRepository on a task executor and then kept current by changelog requests and channel
 * events. loadMore submits loadMoreChannels, which loads pages until new channels arrive, records
 * a changelog base timestamp, may start a changelog request, and reports to the list handler once.
 * Every incoming change goes through applyChannelChanges, which sorts each channel into add,
 * update, delete or none against the oldest loaded channel, mutates the set and returns a
 * ChannelChangelog for notifyChanges to forward to the member handler. All set mutations
 * synchronize on the set itself, and dispose stops the executor, disposes the loader, and clears
 * hasMore and the handler.
 */
package quatetra

import app.ClientContext
import app.broadcast.ChannelCacheHandler
import app.broadcast.ChannelRepository
import app.callback.ChannelListHandler
import app.callback.ChannelMemberHandler
import app.callback.ChannelSyncHandler
import changelog.ChangeLogsProvider
import app.channel.PreferenceManager
import app.chat.filter.ChannelOrder
import app.chat.filter.GroupChannelListQuery
import app.core3.TaskExecutor
import app.core3.TimestampStore
import app.core3.dispatchIfNotNull
import app.error2.SendbirdException
import app.log.Logger
import channel.GroupChannel
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref

/**
 * The query decides both which channels belong here (belongsTo) and the order used by comparator,
 * oldestChannel and the cache upserts.
 */
class GroupChannelCollection(
    context: ClientContext,
    channelManager: ChannelCacheHandler,
    private val query: GroupChannelListQuery
) : BaseCollection(context, channelManager, null) {

    private var handler: ChannelMemberHandler? = null
    private val loader = ChannelRepository(context, channelManager, query)
    private val executor = TaskExecutor.create("gcc-w")
    /**
     * Starts true so the first loadMore runs; it is overwritten by each page result and forced to
     * false by dispose.
     */
    private val hasMore = AtomicBoolean(true)

    /**
     * Starts as an empty string, which loadMoreChannels treats like null and so triggers a
     * changelog request; each sync callback replaces it and clearToken sets it to null.
     */
    val token = AtomicReference<String?>("")
    /**
     * Base timestamp handed to the changelog provider; stays 0 until updateChangelogTimestamp sets
     * it from a loaded page or the stored preference.
     */
    private val changelogTimestamp = TimestampStore(0L)

    /**
     * Unordered set; ordering is applied only to copies through comparator, and every read or
     * write that must be consistent synchronizes on this set.
     */
    private val channels = hashSetOf<GroupChannel>()
    /**
     * Raised when a load reports more pages but returned an empty page; checkChanges consumes it
     * with getAndSet(false) and retries one load.
     */
    private val needMore = AtomicBoolean()
    private val comparator: Comparator<GroupChannel>

    init {
        // Lifecycle is set before register() so the collection already counts as initialized when
        // it is registered.
        lifecycle = CollectionLifecycle.INITIALIZED
        register()
        comparator = createComparator(query.order)
    }

    private fun loadMoreChannels(listHandler: ChannelListHandler?) {
        val filteredChannels = arrayListOf<GroupChannel>()
        val exceptionRef = Ref.ObjectRef<SendbirdException>()

        // Reports the captured exception if there is one; otherwise runs the success block and
        // only then calls onChangesApplied.
        fun dispatchCallback(block: (ChannelListHandler) -> Unit) {
            dispatchIfNotNull(listHandler) {
                val exception = exceptionRef.element
                if (exception != null) {
                    it.onResult(null, exception)
                } else {
                    block(it)
                    onChangesApplied()
                }
            }
        }

        try {
            checkInitialized()
            val initialHasMore = this.hasMore.get()
            // Returning here still runs finally, so the handler receives an empty list rather than
            // nothing.
            if (!initialHasMore) {
                // the callback is dispatched once in finally
                return
            }

            Logger.devfDefault(">> GroupChannelCollection::loadMore() hasMore=$initialHasMore")

            while (true) {
                // The offset is the current set size, and the set grows as pages are added, so
                // each pass asks for the entries after what is already held.
                val (currentHasMore, channels) = this.loader.load(this.channels.size)
                this.hasMore.set(currentHasMore)
                // Only channels not yet held count toward the result, but the whole page is still
                // added below so equal entries are replaced with fresh instances.
                val filtered = channels.filter { !this.channels.contains(it) }
                filteredChannels.addAll(filtered)
                updateChangelogTimestamp(channels)

                val result = channels.any()
                if (result) {
                    addChannels(channels)
                }

                Logger.devfDefault("++ load next result hasMore=${this.hasMore}, result size=${channels.size}, filteredSize=${filteredChannels.size}, limit=${query.limit}")

                this.needMore.set(this.hasMore.get() && channels.isEmpty())
                // stop loop if we have fetched some channels or there are no more channels to load
                if (!this.hasMore.get() || filteredChannels.any() || !context.isDeliveryEnabled) break
            }

            val channelToken = token.get()
            // With no token yet, the first completed load starts changelog syncing.
            if (channelToken.isNullOrEmpty()) {
                requestChangeLogs()
            }
        } catch (e: Exception) {
            exceptionRef.element = SendbirdException(e)
        } finally {
            dispatchCallback {
                it.onResult(filteredChannels, null)
            }
        }
    }

    fun addChannels(channels: List<GroupChannel>) {
        Logger.devfDefault("adding channels: ${channels.size}")

        if (channels.isEmpty()) {
            return
        }

        // A HashSet add does not replace an equal element already present, so removing first makes
        // the set keep the newly passed instances.
        synchronized(this.channels) {
            this.channels.removeAll(channels)
            this.channels.addAll(channels)
        }

        channelManager.channelCache.upsertChannels(channels)
    }

    /**
     * With channels held and a baseline, a matching channel that sorts at or before the baseline
     * is UPDATE if held, else ADD; a held channel failing that test is DELETE. With no channels or
     * no baseline, only belongsTo matters, giving ADD or NONE.
     */
    fun calculateUpdateAction(channel: GroupChannel, baseChannel: GroupChannel?): ChannelOperation {
        Logger.devfDefault("++ calculateUpdateAction(). channel: ${channel.url}, baseChannel: ${baseChannel?.url}")

        val belongsTo = query.belongsTo(channel)
        return when {
            this.channels.isNotEmpty() && baseChannel != null -> {
                val contains = this.channels.contains(channel)
                Logger.devfDefault("++ contains = $contains, belongsTo = $belongsTo")
                when {
                    belongsTo && isBeforeOrEqual(channel, baseChannel) -> {
                        if (contains) ChannelOperation.UPDATE else ChannelOperation.ADD
                    }

                    contains -> ChannelOperation.DELETE
                    else -> ChannelOperation.NONE
                }
            }

            else -> {
                if (belongsTo) ChannelOperation.ADD else ChannelOperation.NONE
            }
        }
    }

    fun checkChanges() {
        Logger.devfDefault("++ GroupChannelCollection::checkChanges(). needMore: ${needMore.get()}")
        // getAndSet clears the flag so one reconnect triggers at most one extra load for it.
        val needMore = this.needMore.getAndSet(false)
        if (needMore) {
            loadMore { channels, _ ->
                channels?.let { handler?.onMembersJoined(GroupChannelContext(CollectionEventSource.CHANNEL_CHANGELOG), it) }
            }
        }
        // Runs on every call, whether or not a load was started.
        requestChangeLogs()
    }

    private fun compareChannelOrder(o1: GroupChannel, o2: GroupChannel): Int {
        return GroupChannel.compare(o1, o2, query.order, query.order.channelSortOrder)
    }

    fun removeChannelsByUrl(channelUrls: List<String>): List<GroupChannel> {
        Logger.devfDefault("deleting channels: ${channelUrls.size}")
        if (channelUrls.isEmpty()) {
            return emptyList()
        }

        // The cache is cleared for every given URL, even URLs this collection does not hold; only
        // channels actually held are returned.
        this.channelManager.channelCache.removeChannelsFromCache(channelUrls)
        synchronized(this.channels) {
            val deleteChannels = this.channels.filter {
                channelUrls.contains(it.url)
            }

            if (deleteChannels.isNotEmpty()) {
                this.channels.removeAll(deleteChannels.toSet())
                return deleteChannels
            }
        }

        return emptyList()
    }

    fun deleteChannels(channels: List<GroupChannel>): Boolean {
        Logger.devfDefault("deleting channels: ${channels.size}")
        if (channels.isEmpty()) {
            return false
        }

        channels.forEach { this.channelManager.channelCache.evictChannelByUrl(it.url) }
        synchronized(this.channels) {
            // Returns true only when the set changed, which onCurrentUserLeft uses to decide
            // whether to notify.
            return this.channels.removeAll(channels.toSet())
        }
    }

    fun getSortedChannels(): List<GroupChannel> {
        return if (isInitialized) {
            // The copy is taken under the lock and sorted outside it, so callers get a snapshot
            // they can use freely.
            synchronized(channels) { channels.toMutableList() }.apply { sortWith(comparator) }
        } else {
            emptyList()
        }
    }

    fun canLoadMore(): Boolean {
        // Always false once disposed, even if hasMore were still true.
        return if (isInitialized) hasMore.get() else false
    }

    val oldestChannel: GroupChannel?
        get() = synchronized(this.channels) { this.channels.sortedWith(comparator) }.lastOrNull().also {
            Logger.devfDefault("oldest channel: ${it?.url}")
        }

    fun loadMore(listHandler: ChannelListHandler?) {
        Logger.devfDefault(">> GroupChannelCollection::loadMore()")

        if (canLoadMore() && isInitialized) {
            executor.submit {
                loadMoreChannels(listHandler)
            }
        } else {
            dispatchIfNotNull(listHandler) {
                if (!isInitialized) {
                    // A disposed collection gets error 800600; an initialized one with nothing
                    // left to load gets an empty list.
                    it.onResult(null, SendbirdException("Collection has been disposed.", 800600))
                } else {
                    it.onResult(emptyList(), null)
                }
            }
        }
    }

    fun notifyChanges(changelogs: ChannelChangelog) {
        // Without a handler nothing is reported and onChangesApplied is not called, although
        // applyChannelChanges has already changed the set.
        if (!isInitialized || handler == null) {
            return
        }

        if (changelogs.addedChannels.isNotEmpty()) {
            Logger.infofDefault("notify added[${changelogs.source.source}]: ${changelogs.addedChannels.size}")
            dispatchIfNotNull(handler) { it.onMembersJoined(changelogs.source, changelogs.addedChannels) }
        }

        if (changelogs.updatedChannels.isNotEmpty()) {
            Logger.infofDefault("notify updated[${changelogs.source.source}]: ${changelogs.updatedChannels.size}")
            // Updated channels are reported through onMembersLeft.
            dispatchIfNotNull(handler) { it.onMembersLeft(changelogs.source, changelogs.updatedChannels) }
        }

        if (changelogs.deletedChannels.isNotEmpty()) {
            Logger.infofDefault("notify deleted[${changelogs.source.source}]: ${changelogs.deletedChannels.size}")
            // Deleted channels are reduced to their URLs and go through the same path as single
            // deletions.
            notifyChannelsDeleted(changelogs.source, changelogs.deletedChannels.map { it.url })
        }

        if (changelogs.hasChanges()) {
            onChangesApplied()
        }

    }

    fun notifyChannelsDeleted(opSource: GroupChannelContext, deletedChannelUrls: List<String>) {
        if (!isInitialized) {
            return
        }

        dispatchIfNotNull(handler) {
            it.onMembersInvited(opSource, deletedChannelUrls)
        }
    }

    fun onChangesApplied() = Unit

    private fun requestChangeLogs() {
        Logger.devfDefault("++ GroupChannelCollection::requestChangeLogs()")

        // The held channels are pushed into the cache in sorted order before the loader asks for
        // changes.
        val upsertChannels = synchronized(this.channels) { this.channels.toList() }
        if (upsertChannels.isNotEmpty()) {
            channelManager.channelCache.upsertChannels(upsertChannels.sortedWith(comparator))
        }

        loader.requestChangeLogs(
            object : ChangeLogsProvider {
                override fun getToken(): String? = token.get()
                override fun getTimestamp(): Long {
                    val ts = changelogTimestamp.get()
                    Logger.devfDefault(">> GroupChannelCollection::getDefaultTimestamp() ts=$ts")
                    return ts
                }

                override fun clearToken() = token.set(null)
            },
            object : ChannelSyncHandler {
                override fun onChannelsUpdated(
                    updatedChannels: List<GroupChannel>,
                    deletedChannelUrls: List<String>,
                    token: String?,
                    hasMore: Boolean
                ) {
                    Logger.devfDefault("++ updatedChannels size=${updatedChannels.size}, deletedChannelUrls size=${deletedChannelUrls.size}, token=$token, hasMore=$hasMore")

                    // The new token is stored before the changes are applied, even when it is
                    // null.
                    this@GroupChannelCollection.token.set(token)

                    // Updated channels are classified against the current oldest channel, while
                    // deleted URLs are removed directly by URL.
                    val changelogs = applyChannelChanges(CollectionEventSource.CHANNEL_CHANGELOG, updatedChannels)
                    val removedChannels = removeChannelsByUrl(deletedChannelUrls)
                    changelogs.removeChannels(removedChannels)
                    notifyChanges(changelogs)
                }
            }
        )
    }

    /**
     * Uses the first channel of the page: for LATEST_LAST_MESSAGE order its last message's
     * createdAt, falling back to the channel's createdAt when it has no last message; other orders
     * use the channel's createdAt.
     */
    private fun updateChangelogTimestamp(channels: List<GroupChannel>) {
        when {
            channels.isNotEmpty() -> {
                val channel = channels[0]

                val currentTs = if (query.order == ChannelOrder.LATEST_LAST_MESSAGE) {
                    val lastMessage = channel.lastMessage
                    if (lastMessage != null) {
                        Logger.devfDefault("===== last message=${lastMessage.message}, createdAt=${lastMessage.createdAt}")
                        lastMessage.createdAt
                    } else {
                        channel.createdAt
                    }
                } else {
                    channel.createdAt
                }

                this.changelogTimestamp.set(currentTs)
            }

            else -> {
                val ts = PreferenceManager.getLong("KEY_CHANGELOG_BASE_TS")
                Logger.devfDefault("changelogBaseTs=%s", ts)
                // A missing or zero stored value leaves the previous timestamp in place.
                if (ts != null && ts != 0L) {
                    this.changelogTimestamp.set(ts)
                }
            }
        }
    }

    fun setHandler(handler: ChannelMemberHandler?) {
        // Clearing with null is always allowed so dispose can drop the handler; a new handler is
        // refused once disposed.
        if (handler != null && isDisposed) {
            Logger.warnDefault("GroupChannelCollectionHandler is not set because collection has been disposed")
            return
        }

        this.handler = handler
    }

    private fun isBeforeOrEqual(channel: GroupChannel, baseChannel: GroupChannel?): Boolean {
        // for order in collection and query
        Logger.devfDefault(
            """
            baseChannel=$baseChannel,
            hasMore=${canLoadMore()},
            compareTo=${GroupChannel.compare(channel, baseChannel, query.order, query.order.channelSortOrder)},
            order=${query.order}"
            """
        )

        // True when there is no baseline, when every page is loaded so the set is complete, or
        // when the channel sorts at or before the baseline.
        return baseChannel == null || !canLoadMore() || compareChannelOrder(channel, baseChannel) <= 0
    }

    private fun updateChannels(channels: List<GroupChannel>) {
        Logger.devfDefault("updating channels: ${channels.size}")

        if (channels.isEmpty()) {
            return
        }

        synchronized(this.channels) {
            // Only channels already held are replaced; if none are present, removeAll returns
            // false and nothing is added.
            if (this.channels.removeAll(channels)) {
                this.channels.addAll(channels)
            }
        }
    }

    fun applyChannelChanges(collectionEventSource: CollectionEventSource, channels: List<GroupChannel>): ChannelChangelog {
        Logger.devfDefault("source: $collectionEventSource, channels: ${channels.size}")

        // The baseline is taken once before any mutation, so every channel in the batch is judged
        // against the same oldest channel.
        val oldestChannel = this.oldestChannel
        val map = mutableMapOf<ChannelOperation, MutableList<GroupChannel>>()
        channels.forEach {
            val action = this.calculateUpdateAction(it, oldestChannel)
            val groupChannels = map[action] ?: mutableListOf<GroupChannel>().also { newList ->
                map[action] = newList
            }
            groupChannels.add(it)
        }

        // Channels classified NONE are dropped here and appear in no list of the returned
        // changelog.
        val addedChannels: List<GroupChannel> = map[ChannelOperation.ADD] ?: emptyList()
        val updatedChannels: List<GroupChannel> = map[ChannelOperation.UPDATE] ?: emptyList()
        val deletedChannels: List<GroupChannel> = map[ChannelOperation.DELETE] ?: emptyList()

        this.addChannels(addedChannels)
        this.updateChannels(updatedChannels)
        this.deleteChannels(deletedChannels)

        return ChannelChangelog(
            source = collectionEventSource,
            addedChannels = addedChannels,
            updatedChannels = updatedChannels,
            deletedChannels = deletedChannels
        )
    }

    override fun dispose() {
        // Pending executor tasks are cancelled and hasMore is cleared, so a later loadMore reports
        // the disposed error instead of loading.
        synchronized(lock) {
            Logger.infofDefault(">> GroupChannelCollection::dispose()")
            super.dispose()
            executor.cancelPending(true)
            executor.shutdown()
            loader.dispose()
            hasMore.set(false)
            setHandler(null)
        }
    }

    override fun onChannelDeleted(collectionEventSource: CollectionEventSource, channelUrl: String) {
        // Acts only when the URL matches a held channel; unknown URLs are ignored.
        val channel = synchronized(this.channels) { this.channels.firstOrNull { it.url == channelUrl } }
        channel?.let { onCurrentUserLeft(collectionEventSource, it) }
    }

    override fun onCurrentUserLeft(collectionEventSource: CollectionEventSource, channel: GroupChannel) {
        Logger.infofDefault(">> GroupChannelCollection::onChannelDeleted() source : $collectionEventSource")
        // Listeners are notified only if the channel was actually removed from the set.
        if (deleteChannels(listOf(channel))) {
            notifyChannelsDeleted(GroupChannelContext(collectionEventSource), listOf(channel.url))
            onChangesApplied()
        }
    }

    override fun onChannelChanged(collectionEventSource: CollectionEventSource, channel: GroupChannel) {
        Logger.infofDefault(">> GroupChannelCollection::onChannelUpdated() source : $collectionEventSource")
        // A single changed channel follows the same classify, apply and notify path as changelog
        // results.
        notifyChanges(applyChannelChanges(collectionEventSource, listOf(channel)))
    }

    override fun onMemberCountChanged(collectionEventSource: CollectionEventSource, channels: List<GroupChannel>) {
        Logger.infofDefault(">> GroupChannelCollection::onChannelsUpdated() source : $collectionEventSource")
        notifyChanges(applyChannelChanges(collectionEventSource, channels))
    }

    override fun onReconnected() {
        // A reconnect retries a pending empty-page load and always requests changelogs.
        checkChanges()
    }

    companion object {
        private fun compareChannels(order: ChannelOrder, o1: GroupChannel, o2: GroupChannel): Int {
            return GroupChannel.compare(o1, o2, order, order.channelSortOrder)
        }

        /**
         * Each comparison delegates to GroupChannel.compare with the order and that order's
         * channelSortOrder.
         */
        fun createComparator(order: ChannelOrder): Comparator<GroupChannel> {
            return Comparator { o1, o2 ->
                compareChannels(order, o1, o2)
            }
        }
    }
}
