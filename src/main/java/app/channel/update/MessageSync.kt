/*
 * Keeps a group channel's cached message range (its chunk) in step with the server by fetching
 * pages of older and newer messages on two single-thread executors. run refreshes the chunk and
 * then schedules a forward load from latestTs and a backward load from oldestTs, waiting for both
 * to finish. Each pass calls loadFrom, which caches the page in messageCache, then merges the page
 * into the chunk, upserts the channel into channelCache and sleeps for the poll interval. A pass
 * stops on a loop limit, a short page, a failed merge, or once the worker, client or channel is no
 * longer active. dispose shuts both executors down, after which scheduling throws; equality by
 * channel URL and ordering by priority let instances be queued per channel.
 */
package app.channel.update

import app.request2.MessageListRequest
import channel.GroupChannel
import channel.GroupType
import app.ClientContext
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import app.error2.SendbirdException
import app.log.LogCategory.MESSAGE_SYNC
import app.log.Logger
import app.broadcast.ChannelCacheHandler
import app.message.BaseMessage
import app.handler.ClientType
import chat.params.MessageListParams
import app.thread.ThreadPools
import app.core3.ApiResponse
import app.core3.Either
import app.core3.HashUtil
import app.core3.isActive
import java.math.BigDecimal
import java.math.BigInteger
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.max

/**
 * maxLoopCount holds the page limit for backward loads first and for forward loads second, with -1
 * meaning no limit; fetchCount is the page size used by both directions.
 */
class MessageSync(
    private val context: ClientContext,
    val channel: GroupChannel,
    private val channelManager: ChannelCacheHandler,
    private val maxLoopCount: Pair<Int, Int> = -1 to -1,
    private val fetchCount: Int = 100
) : Comparable<MessageSync> {

    companion object Copier {
        /**
         * The copy gets fresh executors and starts live, but it keeps priority and createdAt, so
         * it sorts where the original did.
         */
        fun copyOf(messageSync: MessageSync): MessageSync {
            val copied = MessageSync(messageSync.context, messageSync.channel, messageSync.channelManager, messageSync.maxLoopCount, messageSync.fetchCount)
            copied.priority.set(messageSync.priority.get())
            copied.createdAt.set(messageSync.createdAt.get())
            return copied
        }
    }

    /**
     * Each direction has its own single thread, so forward and backward loads can overlap while
     * tasks in one direction run one at a time; dispose stops both.
     */
    private val prevExecutor: ExecutorService = ThreadPools.newSingleExecutor("m-sy-p")
    private val nextExecutor: ExecutorService = ThreadPools.newSingleExecutor("m-sy-n")
    var isLive: Boolean = true
        private set

    /**
     * Priority is 0 until raisePriority sets it to 1; createdAt breaks ties in compareTo.
     */
    private val priority = AtomicInteger(0)
    private val createdAt = AtomicLong(System.currentTimeMillis())

    /**
     * Synchronized and blocking on every future it gets, so a second run on the same instance
     * waits until the first one's loads end; a failed load comes back as an ExecutionException
     * from get().
     */
    @Synchronized
    fun run(apiCallCount: Int) {
        Logger.devfTagged(MESSAGE_SYNC, "run : ${channel.url}. apiCallCount: $apiCallCount, super: ${channel.isSuper}")
        if (channel.isSuper) return

        channel.refreshChunk()
        val chunk = channel.messageChunk

        // With no chunk only a backward load runs, anchored at Long.MAX_VALUE so it starts from
        // the newest messages; loadPrev then gives it the forward budget as well.
        if (chunk == null) {
            Logger.devfTagged(MESSAGE_SYNC, "no chunk. loading only prev from ${Long.MAX_VALUE}")
            scheduleLoadPrev(Long.MAX_VALUE)?.get()
            return
        }

        Logger.devfTagged(MESSAGE_SYNC, "starting chunk : ${chunk.getRangeString()}")

        // A count of 1 keeps a single request in flight by waiting on the forward load before the
        // backward one is submitted; otherwise both are submitted before either is awaited.
        if (apiCallCount == 1) {
            val shouldLoadNext = shouldLoadNext()
            Logger.devfTagged(MESSAGE_SYNC, "loading both one by one. shouldLoadNext: $shouldLoadNext, prevSyncDone: ${chunk.isPrevSyncDone}")
            if (shouldLoadNext) {
                scheduleLoadNext(chunk.latestTs)?.get()
            }
            if (!chunk.isPrevSyncDone) {
                scheduleLoadPrev(chunk.oldestTs)?.get()
            }
        } else {
            val shouldLoadNext = shouldLoadNext()
            Logger.devfTagged(MESSAGE_SYNC, "loading both simultaneously. shouldLoadNext: $shouldLoadNext")
            val nextFuture: Future<*>? = if (shouldLoadNext) scheduleLoadNext(chunk.latestTs) else null
            Logger.devfTagged(MESSAGE_SYNC, "prevSyncDone : ${chunk.isPrevSyncDone}")
            val prevFuture: Future<*>? = if (!chunk.isPrevSyncDone) scheduleLoadPrev(chunk.oldestTs) else null
            nextFuture?.get()
            prevFuture?.get()
        }
    }

    private fun loadNext(from: Long) {
        val shouldLoadNext = shouldLoadNext()
        Logger.devfTagged(MESSAGE_SYNC, "loading next with ${channel.messageChunk?.getRangeString()}, from: $from, shouldLoadNext: $shouldLoadNext")
        if (!shouldLoadNext) return

        val maxNextLoopCount = maxLoopCount.second
        var loopCount = 0
        var nextStartTs = from
        var hasNext: Boolean
        // Asks for newer messages only; hasNext needs a full page strictly after the anchor, so
        // with fetchCount 100, 100 newer messages go on and 60 stop after this merge.
        val params = MessageListParams.create(0, fetchCount)
        do {
            Logger.devfTagged(MESSAGE_SYNC, "loading from: $nextStartTs")
            val messages = loadFrom(channel, nextStartTs, params)
            Logger.devfTagged(MESSAGE_SYNC, "messages : ${messages.size}")
            hasNext = params.countMessages(messages, nextStartTs) >= params.nextResultSize
            // A merge the channel rejects ends the pass with nothing upserted.
            if (!channel.updateMessageChunk(MessageChunk.create(messages))) {
                Logger.devfTagged(MESSAGE_SYNC, "updateMessageChunk failed. stopping worker")
                break
            }
            hasNext = hasNext && channel.messageChunk != null
            channelManager.channelCache.upsertChannel(channel, false)
            // The next page starts at the merged chunk's newest timestamp; with no chunk left
            // there is no anchor, so the loop ends.
            nextStartTs = channel.messageChunk?.latestTs ?: break
            Logger.devfTagged(MESSAGE_SYNC, "hasNext: $hasNext, chunk: ${channel.messageChunk}, nextStartTs: $nextStartTs")
            // The loop count is only tracked when a limit is set.
            if (maxNextLoopCount == -1 || ++loopCount < maxNextLoopCount) {
                waitBetweenLoops()
            } else {
                break
            }
        } while (hasNext && canContinue(nextExecutor))

        Logger.devfTagged(MESSAGE_SYNC, "loopCount: $loopCount, isEnabled: ${nextExecutor.isActive()}")
    }

    private fun loadPrev(from: Long) {
        val chunk = channel.messageChunk
        Logger.devfTagged(MESSAGE_SYNC, "loading prev with chunk: ${chunk?.getRangeString()}, from: $from, prevSyncDone: ${chunk?.isPrevSyncDone}")
        if (chunk != null && chunk.isPrevSyncDone) return

        // Limits (2,3) give 5 when no chunk exists, because the forward load is skipped then; if
        // either side is -1 nothing is added, so (-1,3) stays unlimited and (2,-1) stays 2.
        val maxPrevLoopCount = if (chunk != null) {
            maxLoopCount.first
        } else {
            maxLoopCount.first + if (maxLoopCount.first == -1 || maxLoopCount.second == -1) 0 else maxLoopCount.second
        }

        Logger.devfTagged(MESSAGE_SYNC, "prevLoopCount: $maxPrevLoopCount")
        if (chunk != null) {
            val cachedMessageCount = channelManager.messageCache.getCount(channel)
            // With a limit of 2 pages of 100, a cache already holding 250 messages skips the load.
            if (maxPrevLoopCount != -1 && cachedMessageCount >= maxPrevLoopCount * fetchCount) {
                Logger.devfTagged(MESSAGE_SYNC, "prev already loaded. maxPrevLoopCount: $maxPrevLoopCount, fetchCount: $fetchCount, cachedCount: $cachedMessageCount")
                return
            }
        }

        var loopCount = 0
        var nextStartTs = from
        var hasPrev: Boolean
        val params = MessageListParams.create(fetchCount, 0)
        do {
            Logger.devfTagged(MESSAGE_SYNC, "loading from: $nextStartTs")
            val messages = loadFrom(channel, nextStartTs, params)
            Logger.devfTagged(MESSAGE_SYNC, "messages : ${messages.size}")
            // Counts only messages strictly older than the anchor against the requested size and
            // hands the result to the chunk; whether to keep going is then read back from
            // isPrevSyncDone.
            val hasMore = params.countMessages(messages, nextStartTs) >= params.previousResultSize
            if (!channel.updateMessageChunk(MessageChunk.create(messages, hasMore))) {
                Logger.devfTagged(MESSAGE_SYNC, "updateMessageChunk failed. stopping worker")
                break
            }
            hasPrev = !(channel.messageChunk?.isPrevSyncDone ?: false)
            channelManager.channelCache.upsertChannel(channel, false)
            // Falling back to Long.MAX_VALUE restarts from the newest messages if the chunk is
            // gone.
            nextStartTs = channel.messageChunk?.oldestTs ?: Long.MAX_VALUE

            Logger.devfTagged(MESSAGE_SYNC, "hasPrev: $hasPrev, chunk: ${channel.messageChunk}, nextStartTs: $nextStartTs")

            // The loop count is only tracked when a limit is set.
            if (maxPrevLoopCount != -1 && ++loopCount >= maxPrevLoopCount) {
                break
            } else {
                waitBetweenLoops()
            }
        } while (hasPrev && canContinue(prevExecutor))

        Logger.devfTagged(MESSAGE_SYNC, "loopCount: $loopCount, enabled: ${prevExecutor.isActive()}")
    }

    private fun loadFrom(channel: GroupChannel, ts: Long, params: MessageListParams): List<BaseMessage> {
        Logger.devfTagged(MESSAGE_SYNC, "loadFrom $ts, limit=(${params.previousResultSize},${params.nextResultSize})")
        // The request is anchored at ts through Either.Right, tagged as a back-sync client type,
        // and the call blocks on the request queue's future.
        val messageListRequest = MessageListRequest(
            false,
            channel.url,
            0L,
            Either.Right(ts),
            params,
            params.replyType,
            false,
            false,
            ClientType.BACK_SYNC
        )
        return when (val response = context.requestQueue.send(messageListRequest).get()) {
            is ApiResponse.Success -> {
                // Entries that are not objects, and objects createMessage turns into null, are
                // dropped rather than failing the page.
                val messages = (response.value.getAsOrNull<JsonArray>("messages")
                    ?.mapNotNull { it.asTypeOrNull<JsonObject>() }
                    ?: emptyList())
                    .mapNotNull { BaseMessage.createMessage(context, channelManager, it, channel.url, GroupType.GROUP) }
                // Messages are cached before they are returned, so they are in messageCache by the
                // time the caller merges the chunk.
                if (messages.isNotEmpty()) {
                    channelManager.messageCache.upsertAll(channel, messages)
                }
                messages
            }
            is ApiResponse.Failure -> throw response.exception
        }
    }

    fun scheduleLoadPrev(from: Long): Future<*>? {
        // Refuses work once disposed; the code 800100 goes with that message.
        if (!isLive) throw SendbirdException("MessageSync is already disposed: ${channel.url}", 800100)
        return prevExecutor.submit { loadPrev(from) }
    }

    fun scheduleLoadNext(from: Long): Future<*>? {
        if (!isLive) throw SendbirdException("MessageSync is already disposed: ${channel.url}", 800100)
        return nextExecutor.submit { loadNext(from) }
    }

    /**
     * Checked only after a page and its wait, so a stop takes effect before the next request, not
     * during one.
     */
    private fun canContinue(worker: ExecutorService): Boolean = worker.isActive() && context.isActive && channel.isGroupAndNotEphemeral

    private fun shouldLoadNext(): Boolean {
        // No last message means there is nothing to compare, so a forward load runs; a null chunk
        // also differs and loads.
        val latestTs = channel.lastMessage?.createdAt ?: return true
        return latestTs != channel.messageChunk?.latestTs
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact classes and then only the channel URL, matching hashCode, so two
        // instances for one channel are equal whatever their priority.
        if (other?.javaClass != MessageSync::class.java) return false

        other as MessageSync
        return channel.url == other.channel.url
    }

    override fun hashCode(): Int = HashUtil.hash(channel.url)

    override fun compareTo(other: MessageSync): Int {
        // Ascending priority then ascending createdAt, e.g. priority 0 against 1 gives -1, and at
        // equal priority the earlier creation sorts first.
        val priorityComparison = priority.get().compareTo(other.priority.get())
        if (priorityComparison == 0) {
            return createdAt.get().compareTo(other.createdAt.get())
        }
        return priorityComparison
    }

    fun raisePriority() {
        priority.set(1)
        // max keeps createdAt from moving backwards if the clock has gone back.
        createdAt.set(max(System.currentTimeMillis(), createdAt.get()))
    }

    private fun waitBetweenLoops() {
        // shutdownNow interrupts a sleeping worker, and the InterruptedException ends that load.
        Thread.sleep(context.pollBuffer.interval)
    }

    fun dispose() {
        Logger.devfTagged(MESSAGE_SYNC, "dispose : $this")
        // Repeat calls return at once; the flag is cleared before shutdown so new schedules throw
        // at once.
        if (!isLive) return
        isLive = false
        if (prevExecutor.isActive()) prevExecutor.shutdownNow()
        if (nextExecutor.isActive()) nextExecutor.shutdownNow()
    }

    override fun toString(): String {
        return "MessageSync(channel=${channel.url}, isLive=$isLive, priority=$priority, createdAt=$createdAt)"
    }
}

// The messages of [messages] on the side of [ts] that these params ask for (older ones when
// previousResultSize is set, else newer ones), the message at [ts] itself not counted, so a page
// that came back full counts as full whether or not the inclusive anchor was in it.
private fun MessageListParams.countMessages(messages: List<BaseMessage>, ts: Long): Int =
    messages.count { if (previousResultSize > 0) it.createdAt < ts else it.createdAt > ts }

// Reads the value under [key] as [T], or null when it is missing or cannot be read as [T].
private inline fun <reified T : Any> JsonObject.getAsOrNull(key: String): T? {
    // Missing keys and JsonNull values give null; objects and arrays go through a reified cast
    // whose ClassCastException is caught and turned into null.
    if (!has(key)) return null
    return try {
        when (get(key)) {
            is JsonPrimitive -> {
                val element = get(key)
                element.asTypeOrNull<T>()
            }
            is JsonObject -> get(key) as T
            is JsonArray -> get(key) as T
            else -> null
        }
    } catch (e: Exception) {
        Logger.logException(e)
        null
    }
}

// Converts this element to [T], or null when the conversion fails.
private inline fun <reified T : Any> JsonElement.asTypeOrNull(): T? {
    return try {
        // Dispatches on the exact requested class; a failed conversion, such as asInt on a
        // non-numeric string, is caught and returns null, and unlisted types return null.
        when (T::class) {
            Byte::class -> asByte as T
            Short::class -> asShort as T
            Int::class -> asInt as T
            Long::class -> asLong as T
            Float::class -> asFloat as T
            Double::class -> asDouble as T
            BigDecimal::class -> asBigDecimal as T
            BigInteger::class -> asBigInteger as T
            Char::class -> asCharacter as T
            String::class -> asString as T
            Boolean::class -> asBoolean as T
            JsonObject::class -> asJsonObject as T
            JsonPrimitive::class -> asJsonPrimitive as T
            JsonArray::class -> asJsonArray as T
            JsonNull::class -> asJsonNull as T
            JsonElement::class -> this as T
            else -> null
        }
    } catch (e: Exception) {
        // A failure on JsonNull is expected, so only other elements are logged.
        if (this !is JsonNull) {
            Logger.dev("Json parse expected : ${T::class.java.simpleName}, actual: $this")
        }
        null
    }
}
