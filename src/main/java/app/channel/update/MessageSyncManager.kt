/*
 * Schedules per-channel message sync jobs for group channels when the local cache is in use,
 * limited by a semaphore of API-call permits. addChannels and runFirst put MessageSync jobs into a
 * priority queue. A consumer loop takes them, skips channels whose sync is still live, acquires
 * one or two permits and hands the job to workExecutor. runWorker runs the job, releases the
 * permits and notifies callbacks. startSynchronizer rebuilds the semaphore and both executors
 * whenever the permit total changes, re-queuing copies of running jobs. disposeManager stops
 * everything and empties the queue.
 */
package app.channel.update

import app.core3.dispatchIfNotNull
import app.core3.isActive
import channel.GroupChannel
import app.thread.ThreadPools
import app.broadcast.ChannelCacheHandler
import app.log.LogCategory
import app.log.Logger
import app.ClientContext
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.Semaphore
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.min

class MessageSyncManager(
    private val context: ClientContext,
    private val channelManager: ChannelCacheHandler,
) {
    companion object Consumer {
        /**
         * Checked only by start, which disposes the manager instead of starting while this is
         * true.
         */
        @JvmField
        internal var paused = false

        @JvmStatic
        private fun consumeLoop(manager: MessageSyncManager, consumerEx: ExecutorService) {
            // Recorded so runFirst can interrupt a consumer that is blocked in take or acquire.
            manager.consumerThread.set(Thread.currentThread())

            while (consumerEx.isActive()) {
                var messageSync: MessageSync? = null
                try {
                    // Blocks until a job is queued. With the reversed comparator, the greatest
                    // MessageSync is taken first.
                    messageSync = manager.queue.take()
                    Logger.infoTagged(
                        LogCategory.MESSAGE_SYNC,
                        "consumer take $messageSync, queueSize: ${manager.queue.size}"
                    )

                    val runningSync = manager.runningSyncs[messageSync.channel.url]
                    // The duplicate is dropped, not re-queued. The live job for that URL keeps
                    // running.
                    if (runningSync != null && runningSync.isLive) {
                        Logger.infoTagged(LogCategory.MESSAGE_SYNC, "already running : $messageSync")
                        continue
                    }

                    var apiCallCount = 1
                    // Example: two calls needed but maxApiCall is 1, so min gives 1 and the job
                    // blocks for a single permit.
                    val requiredApiCall = min(manager.requiredApiCall(messageSync.channel), manager.maxApiCall.get())
                    Logger.infoTagged(LogCategory.MESSAGE_SYNC, "requiredApiCall: $requiredApiCall")

                    if (requiredApiCall == 1) {
                        manager.apiCallPermits.acquire(requiredApiCall)
                        apiCallCount = requiredApiCall
                    } else {
                        // If both permits are not free at once, block for just one and run with
                        // one call. Example: 2 needed, 1 available gives apiCallCount 1.
                        if (!manager.apiCallPermits.tryAcquire(requiredApiCall)) {
                            manager.apiCallPermits.acquire(1)
                        }
                        else {
                            apiCallCount = requiredApiCall
                        }
                    }
                    Logger.infoTagged(LogCategory.MESSAGE_SYNC, "api call count acquired : $apiCallCount")

                    manager.submitWorker(messageSync, apiCallCount)

                } catch (e: Exception) {
                    // Interrupts from runFirst or shutdownNow land here. A copy of the taken job
                    // is re-queued so it is not lost.
                    if(messageSync != null) {
                        val copiedSync = MessageSync.copyOf(messageSync)
                        manager.queue.offer(copiedSync)
                    }

                    Logger.infoTagged(
                        LogCategory.MESSAGE_SYNC,
                        "consumer interrupted. messageSync: $messageSync"
                    )
                }
            }
            Logger.infoTagged(
                LogCategory.MESSAGE_SYNC,
                "consumer enabled: ${consumerEx.isActive()}"
            )
            // Cleared only if it still points at this thread. restartIfNeeded then starts a new
            // consumer if the manager is still active.
            manager.consumerThread.compareAndSet(Thread.currentThread(), null)
            manager.restartIfNeeded()
        }

        @JvmStatic
        private fun runWorker(sync: MessageSync, manager: MessageSyncManager, apiCallCount: Int) {
            Logger.infoTagged(LogCategory.MESSAGE_SYNC, "starting worker $sync")
            // The semaphore is read once, so the release below goes to the same instance even if
            // startSynchronizer replaces the field.
            val permits = manager.apiCallPermits
            dispatchCallbacks(manager) { it.onStart(sync.channel) }

            var error: Exception? = null
            try {
                Logger.infoTagged(LogCategory.MESSAGE_SYNC, "start for $sync")
                sync.run(apiCallCount)
                Logger.infoTagged(LogCategory.MESSAGE_SYNC, "run done for $sync")
            } catch (e: Exception) {
                error = e
                Logger.infoTagged(LogCategory.MESSAGE_SYNC, "interrupted $sync")
            } finally {
                // Two-argument remove deletes the entry only if it still maps to this job, so a
                // newer sync for the same URL is kept. Exactly the permits the consumer acquired
                // are returned.
                sync.dispose()
                manager.runningSyncs.remove(sync.channel.url, sync)
                permits.release(apiCallCount)
            }

            // error is null when run finished normally.
            dispatchCallbacks(manager) { it.onFinish(sync.channel, error) }
        }

        @JvmStatic
        private fun dispatchCallbacks(manager: MessageSyncManager, work: (SyncCallback) -> Unit) {
            for (entry in manager.callbacks) {
                // Each registered callback receives the work through dispatchIfNotNull.
                dispatchIfNotNull(entry.value) {
                    work.invoke(it)
                }
            }
        }
    }

    /**
     * Current permit total. 0 means the synchronizer is stopped, and it decides whether
     * startSynchronizer has anything to change.
     */
    private val maxApiCall = AtomicInteger(0)

    /**
     * The reversed natural order makes the queue hand out the highest MessageSync first. 11 is
     * only the initial capacity.
     */
    private val queue = PriorityBlockingQueue(11, Collections.reverseOrder<MessageSync>())
    private var consumerExecutor = ThreadPools.newCachedExecutor("m-sym-cs")
    private val consumerThread = AtomicReference<Thread?>(null)

    private var workExecutor = ThreadPools.newSingleExecutor("m-sym-work")

    /**
     * Starts with no permits, so the consumer cannot proceed until startSynchronizer creates a
     * sized semaphore.
     */
    private var apiCallPermits = Semaphore(0)
    /**
     * Set by createConsumer and cleared by disposeManager. restartIfNeeded restarts only while
     * this is true.
     */
    private val active = AtomicBoolean()
    /**
     * Channel URL to the job submitted to workExecutor, used to skip duplicates and to dispose
     * running work.
     */
    private val runningSyncs =  ConcurrentHashMap<String, MessageSync>()
    private val callbacks = LinkedHashMap<String, SyncCallback>()

    @Synchronized
    fun addChannels(channels: Collection<GroupChannel>, maxApiCall: Int = 100) {
        if(context.isUseLocalCache.not()) {
            return
        }

        if (channels.isEmpty()) {
            return
        }
        Logger.infoTagged(LogCategory.MESSAGE_SYNC, "add ${channels.size} channels")

        val groupChannels = ArrayList<GroupChannel>()
        for (channel in channels) {
            if (!channel.isFrozen && channel.isBroadcast) {
                groupChannels.add(channel)
            }
        }
        for (channel in groupChannels) {
            queue.offer(MessageSync(context, channel, channelManager, 1 to -1, maxApiCall))
        }
        restartIfNeeded()
    }

    fun dispose(channelUrls: Collection<String>) {
        // Pending jobs are removed from the queue. A running job is disposed but stays in
        // runningSyncs until its worker's finally block removes it.
        if (channelUrls.isEmpty()) return
        Logger.infoTagged(LogCategory.MESSAGE_SYNC, "dispose ${channelUrls.size} channels")
        for (url in channelUrls) {
            Logger.infoTagged(LogCategory.MESSAGE_SYNC, "dispose $url")
            queue.removeAll { it.channel.url == url }
            runningSyncs[url]?.dispose()
        }
    }

    @Synchronized
    fun restartIfNeeded() {
        Logger.infoTagged(LogCategory.MESSAGE_SYNC, "active: ${active.get()}, enabled: ${consumerExecutor.isActive()}")
        if(active.get() && !consumerExecutor.isActive()) {
            // getAndSet(0) makes startSynchronizer see a change. Example: stored 4 becomes 0, then
            // startSynchronizer(4) swaps 0 for 4 and does not return early.
            startSynchronizer(maxApiCall.getAndSet(0))
        }
    }

    @Synchronized
    fun runFirst(channel: GroupChannel) {
        if (context.isUseLocalCache.not() || channel.isBroadcast.not() || channel.isFrozen) {
            return
        }
        Logger.infoTagged(LogCategory.MESSAGE_SYNC, "runFirst : ${channel.url}")

        // A new job is only built when none is running; otherwise the running job's priority is
        // raised.
        val runningSync = runningSyncs[channel.url]
        if(runningSync == null) {
            val sync = MessageSync(context, channel, channelManager)
            sync.raisePriority()

            val requiredApiCall = requiredApiCall(channel)
            Logger.infoTagged(LogCategory.MESSAGE_SYNC, "requiredApiCall: $requiredApiCall, available: ${apiCallPermits.availablePermits()}")

            // A probe only: permits taken here are released again, and the result decides whether
            // running work must be displaced.
            val acquired = apiCallPermits.tryAcquire(requiredApiCall)
            Logger.infoTagged(LogCategory.MESSAGE_SYNC, "acquired: $acquired")

            Logger.infoTagged(LogCategory.MESSAGE_SYNC, "offer: $sync")
            queue.offer(sync)
            // Interrupting the consumer re-queues whatever it had taken, so the raised-priority
            // job is considered ahead of it.
            consumerThread.get()?.interrupt()

            if(acquired) {
                apiCallPermits.release(requiredApiCall)
            }
            else {
                // Stop other sync and add it to the queue again
                Logger.infoTagged(LogCategory.MESSAGE_SYNC, "not enough api call. removing other")
                // ConcurrentHashMap values have no defined order, so any running job may be the
                // one stopped. Its worker releases its permits once it finishes.
                val other = runningSyncs.values.firstOrNull()
                other?.also {
                    Logger.infoTagged(LogCategory.MESSAGE_SYNC, "force dispose : $it and add again")
                    it.dispose()
                    queue.offer(MessageSync.copyOf(it))
                }
            }

            restartIfNeeded()
        }
        else {
            runningSync.raisePriority()
            Logger.infoTagged(LogCategory.MESSAGE_SYNC, "already running : $runningSync")
        }
    }

    fun start() {
        if (context.isUseLocalCache.not() || paused) {
            disposeManager()
            return
        }

        // At most 4 permits are used, whatever the configured maxApiCall.
        startSynchronizer(min(context.config.maxApiCall, 4))
    }

    @Synchronized
    fun startSynchronizer(maxApiCall: Int) {
        if (context.isUseLocalCache.not()) {
            disposeManager()
            return
        }
        Logger.infoTagged(LogCategory.MESSAGE_SYNC, "start synchronizer. maxApiCall: $maxApiCall")

        // Example: calling this twice with 4 makes the second call a no-op, because the
        // swapped-out value is also 4.
        val currentMax = this.maxApiCall.getAndSet(maxApiCall)
        if (currentMax == maxApiCall) {
            Logger.infoTagged(LogCategory.MESSAGE_SYNC, "same number of workers")
            return // do nothing
        }

        // Copies are queued before shutdownNow interrupts the running jobs, so their work resumes
        // under the new executors.
        for (messageSync in runningSyncs.values) {
            queue.offer(MessageSync.copyOf(messageSync))
        }

        consumerExecutor.shutdownNow()
        workExecutor.shutdownNow()
        runningSyncs.clear()

        val currentMaxApiCall = this.maxApiCall.get()
        if (currentMaxApiCall <= 0) {
            // A non-positive total stops the manager. disposeManager also clears the queue,
            // including the copies just added.
            disposeManager()
        } else {
            apiCallPermits = Semaphore(currentMaxApiCall)
            consumerExecutor = ThreadPools.newCachedExecutor("m-sym-cs")
            workExecutor = ThreadPools.newSingleExecutor("m-sym-work")
            createConsumer(consumerExecutor)
        }
    }

    fun createConsumer(consumerEx: ExecutorService) {
        if (context.isUseLocalCache.not()) {
            return
        }
        Logger.infoTagged(LogCategory.MESSAGE_SYNC, "createConsumer. max permit : ${apiCallPermits.availablePermits()}")

        // active is set before the loop is submitted, so a consumer exiting later can be restarted
        // by restartIfNeeded.
        active.set(true)
        consumerEx.submit { consumeLoop(this, consumerEx) }
    }

    fun submitWorker(sync: MessageSync, apiCallCount: Int) {
        Logger.infoTagged(LogCategory.MESSAGE_SYNC, "apiCallCount: $apiCallCount")
        // Registered before submission so the consumer treats the channel as running from this
        // point.
        runningSyncs[sync.channel.url] = sync
        workExecutor.submit { runWorker(sync, this, apiCallCount) }
    }

    fun disposeManager() {
        Logger.infoTagged(LogCategory.MESSAGE_SYNC, "disposing message syncmanager")
        // Clearing active keeps restartIfNeeded from reviving the consumer. Zeroing maxApiCall
        // makes the next positive startSynchronizer call rebuild everything.
        active.compareAndSet(true, false)
        maxApiCall.set(0)
        consumerExecutor.shutdownNow()
        workExecutor.shutdownNow()
        runningSyncs.clear()
        queue.clear()
    }

    /**
     * Returns 1 or 2. The result is 2 only when the channel has a message chunk and there is no
     * lastMessage or its createdAt2 differs from the chunk's latestTs.
     */
    fun requiredApiCall(channel: GroupChannel): Int {
        Logger.infoTagged(LogCategory.MESSAGE_SYNC, "getting required apicall for ${channel.url}")
        var result = 1

        // Example: chunk latestTs 100 and lastMessage createdAt2 120 give 2; equal values, or no
        // chunk, give 1.
        val chunk = channel.messageChunk
        val lastMessage = channel.lastMessage

        // Two calls are needed unless the cached range already reaches the last message
        if(chunk != null && !(lastMessage != null && chunk.latestTs == lastMessage.createdAt2)) {
            result = 2
        }

        return result
    }

    /**
     * onStart is called before the job runs. onFinish is called after its permits are released,
     * with the exception or null.
     */
    interface SyncCallback {
        fun onStart(channel: GroupChannel)
        fun onFinish(channel: GroupChannel, error: Exception?)
    }
}
