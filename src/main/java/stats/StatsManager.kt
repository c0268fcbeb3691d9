package stats

import android.content.Context
import app.core3.ApiResponse
import core.SingleTaskExecutor
import app.core3.TaskExecutor
import app.core3.UrlEncoder
import app.core3.copy
import app.core3.isActive
import app.core3.parseJsonObjectOrNull
import app.core3.scheduleIfActive
import app.core3.submitIfActive
import app.events.EventListener
import app.log.Logger
import com.google.gson.JsonObject
import command.Command
import chat.command.LogiEventCommand
import command.SessionCreateCommand
import command.SessionKeyCommand
import command.SessionRevokedCommand
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A class for collecting various statistics and periodically sending them to a server.
 * The collected statistics are persisted in local storage and reported at a specified interval.
 */
class StatsManager(
    context: Context,
    private var onStatsFlushed: (deviceId: String, stats: List<JsonObject>, completionHandler: (ApiResponse<JsonObject>) -> Unit) -> Unit,
    private var minStatCount: Int = 100,
    private var minInterval: Long = TimeUnit.HOURS.toMillis(3L),
    private var maxStatCountPerRequest: Int = 1000,
    private var lowerThreshold: Int = 10,
) : EventListener {

    /**
     * PENDING buffers stats, ENABLED collects and sends them, DISABLED drops them.
     */
    private enum class State { PENDING, ENABLED, DISABLED }

    private val collectWorker = TaskExecutor.create("sc-cw")
    private val sendWorker = SingleTaskExecutor.create("sc-sw")

    val stats: MutableList<JsonObject> = ArrayList() // the cached stats
    val pendingStats: MutableList<JsonObject> = ArrayList() // the stats added before the manager is enabled

    /**
     * The manager's state; switching to ENABLED or DISABLED runs [onEnabled] or [onDisabled]
     */
    private var state = State.PENDING
        set(value) {
            // The field is set before the callbacks run, so they see the new state. Assigning the
            // same value again reruns the callback.
            field = value
            when (field) {
                State.ENABLED -> onEnabled()
                State.DISABLED -> onDisabled()
                else -> Unit
            }
        }
    val storage = StatsStorage(context)
    private val isFlushing = AtomicBoolean(false)

    /**
     * Receives the batch before onStatsFlushed, whether or not the send succeeds.
     */
    var onSendComplete: ((stats: List<JsonObject>) -> Unit)? = null

    init {
        // Initialize the pending statistics list using the persisted statistics records
        val pendingStats = storage.getStats().mapNotNull { json ->
            json.parseJsonObjectOrNull()
        }
        // Stats persisted earlier start as pending and are replayed into stats once enabled.
        // Entries that fail to parse are dropped.
        this.pendingStats.addAll(pendingStats)
    }

    /**
     * Starts sending [stats] in [sendWorker]
     *
     * @param delay the delay in milliseconds to wait before sending the [stats]
     */
    @Synchronized
    private fun sendStats(delay: Long = 0L) {
        Logger.infoDefault("sendStats() state: $state, count: ${stats.size}, isFlushing: ${isFlushing.get()}, lowerThreshold: $lowerThreshold")

        // Only one flush runs at a time. The flag is cleared in the completion handler, not when
        // the task is scheduled.
        if (isFlushing.get()) {
            return
        }
        // Below lowerThreshold (default 10), nothing is sent, even if a flush was scheduled.
        if (state != State.ENABLED || stats.size < lowerThreshold) {
            return
        }
        isFlushing.set(true)

        Logger.infoDefault("sendStats() sendWorker: ${sendWorker.isActive}")

        sendWorker.scheduleIfActive(
            task = {
                val flushedStats = synchronized(stats) {
                    // With 1500 cached and a limit of 1000, the first 1000 are sent.
                    stats.take(maxStatCountPerRequest) // not removed, just copied
                }

                Logger.infoDefault("sendStats() in worker. stats: ${flushedStats.size}")

                onSendComplete?.invoke(flushedStats)

                onStatsFlushed.invoke(
                    storage.getOrCreateDeviceId(),
                    flushedStats
                ) { result: ApiResponse<JsonObject> ->
                    when (result) {
                        is ApiResponse.Success -> {
                            val remainingStats = synchronized(stats) {
                                val remaining = try {
                                    // Drops as many entries from the front as were sent. If the
                                    // cache shrank below that count (e.g. after clear()), subList
                                    // throws and nothing remains.
                                    stats.subList(flushedStats.size, stats.size).toList()
                                } catch (e: Exception) {
                                    emptyList()
                                }
                                stats.clear()
                                stats.addAll(remaining)
                                remaining
                            }

                            // Order matters. clearStats resets the set and zeroes the count, so
                            // putStats ends with the count equal to the remaining size.
                            storage.updateLastSentAt()
                            storage.clearStats()
                            storage.putStats(remainingStats)
                        }
                        is ApiResponse.Failure -> {
                        }
                    }

                    // Reset on both outcomes. On Failure the cache is kept for a later attempt.
                    // Until this runs, every sendStats call returns early.
                    isFlushing.set(false)
                }
            },
            delay = if (delay <= 0L) 0L else delay,
            unit = TimeUnit.MILLISECONDS
        )
    }

    /**
     * Schedule sending [stats] in [collectWorker]
     *
     * @param delayMs the delay in milliseconds to wait before sending the [stats]
     */
    fun scheduleFlush(delayMs: Long? = null) {
        collectWorker.submitIfActive {
            if (state != State.ENABLED) return@submitIfActive
            val lastSentAt = storage.getLastSentAt()
            // Flushes only when more than minInterval (default 3 hours) has passed since the last
            // successful send. A stored 0 means never sent.
            if (System.currentTimeMillis() - lastSentAt > minInterval) {
                // A whole number of seconds from 0 to 180, converted to milliseconds. An explicit
                // delayMs overrides it.
                val randomDelay = (0L..TimeUnit.MINUTES.toSeconds(3L)).random() * 1000
                sendStats(delay = delayMs ?: randomDelay)
            }
        }
    }

    /**
     * Sets the manager's state according to the received commands
     */
    override fun handleCommand(command: Command, completionHandler: () -> Unit) {
        when (command) {
            is SessionCreateCommand -> {
                // A new session returns to PENDING, so new stats are buffered until the next
                // DataCommand.
                state = State.PENDING
            }
            is SessionKeyCommand -> {
                // Only triggers a flush check; the state is unchanged.
                scheduleFlush()
            }
            is LogiEventCommand.DataCommand -> {
                // The payload decides collection: ENABLED replays pendingStats, DISABLED wipes
                // caches and storage.
                state =
                    if (UrlEncoder.isEnabled(command.appInfo()?.get("sdk_statistics"))) State.ENABLED else State.DISABLED
            }
            is SessionRevokedCommand -> {
                state = State.DISABLED
            }
        }
        // Invoked for every command, including unmatched ones.
        completionHandler.invoke()
    }

    /**
     * Append a statistic to the list
     * If the list is pending, the statistic will be stored instead.
     */
    fun append(stat: Stat): Future<Unit>? {
        Logger.infoDefault("append(stat: $stat) state: $state, collectWorker: ${collectWorker.isActive}")

        return collectWorker.submitIfActive {
            when (state) {
                // Pending stats go to storage and pendingStats but not to stats, so they are not
                // sent until enabled.
                State.PENDING -> {
                    val statJson = stat.toJson()
                    synchronized(pendingStats) { pendingStats.add(statJson) }
                    storage.putStat(statJson)
                }
                State.ENABLED -> appendStatAsJson(stat.toJson())
                // Stats are dropped while disabled.
                State.DISABLED -> {}
            }
        }
    }

    /**
     * Append a statistic, serialized as a [JsonObject], to the list
     * If the stat count exceeds [minStatCount], it will start sending [stats]
     *
     * @param stat the [JsonObject] representation of a [Stat] object
     */
    private fun appendStatAsJson(stat: JsonObject) {
        synchronized(stats) { stats.add(stat) }
        storage.putStat(stat)
        val statCount = stats.size
        Logger.infoDefault("appendStatAsJson. count: $statCount, minStatCount: $minStatCount")
        when {
            statCount < minStatCount -> return
            // Sends when the count first reaches minStatCount, then at every multiple of 20 above
            // it. With 100 that is 100, 120, 140. Counts in between are only stored.
            statCount == minStatCount || statCount.mod(20) == 0 -> sendStats()
            else -> return
        }
    }

    /**
     * Clears the statistics and storage
     */
    fun clear() {
        synchronized(stats) { stats.clear() }
        synchronized(pendingStats) { pendingStats.clear() }
        storage.clearAll()
    }

    fun destroy() {
        Logger.infoDefault("destroy")
        collectWorker.shutdown()
        sendWorker.shutdown()
        clear()
    }

    private fun onDisabled() {
        Logger.infoDefault("onDisabled. statCount: ${storage.getStatCount()}")
        // Cancels queued tasks, then wipes the caches and all stored preferences, including the
        // device id.
        collectWorker.clear(true)
        sendWorker.clear(true)
        isFlushing.set(false)
        clear()
    }

    private fun onEnabled() {
        Logger.infoDefault("onEnabled. pendingStats: ${pendingStats.size}")
        collectWorker.submitIfActive {
            // Iterates a copy so additions to pendingStats during the loop do not disturb it.
            val replayed = synchronized(pendingStats) { pendingStats.copy().also { pendingStats.clear() } }
            replayed.forEach { json ->
                appendStatAsJson(json)
            }
        }
    }
}
