/*
 * Loads a group channel's messages around a timestamp, either from the local message cache or from
 * the API, and keeps the cache and each message's payload in line with the list params. The public
 * load methods copy the params, set the result sizes for one or both directions and call
 * loadMessages or loadMessagesWithoutCache. loadMessages serves a cached page only when the
 * channel's message chunk covers the timestamp and holds enough messages in each requested
 * direction. Otherwise it calls the API, and if that fails while local caching is on, it falls
 * back to the cache. API results are upserted into the message cache and then trimmed by
 * updateCache. Change logs and the huge-gap check also filter results against the params, and two
 * JSON helpers read response fields leniently.
 */
package app.channel.update

import app.ClientContext
import app.broadcast.ChannelCacheHandler
import app.callback.ReadReceiptHandler
import app.channel.GapCheckResult
import app.channel.MessageChange
import app.core3.ApiResponse
import app.core3.Either
import app.error2.SendbirdException
import app.log.Logger
import app.message.BaseMessage
import app.request2.HugeGapRequest
import changelog.ChangeLogsProvider
import channel.BaseChannel
import channel.GroupChannel
import channel.GroupType
import chat.params.GapCheckParams
import chat.params.MessageListParams
import chat.params.withDefaultPayloadFilter
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.math.BigDecimal
import java.math.BigInteger

/**
 * Every routing choice reads context.isUseLocalCache at call time, so the path taken can change
 * between calls on the same instance.
 */
class MessageLoader (
    private val context: ClientContext,
    private val channel: GroupChannel,
    private val params: MessageListParams,
    private val channelManager: ChannelCacheHandler,
    private val messageManager: MessageRepository,
) {

    companion object {
        /**
         * Applies the payload filter of the params to each message.
         */
        fun updateCache(params: MessageListParams, messages: List<BaseMessage>) {
            // clearByFilter returns nothing, so its only effect is on the message objects
            // themselves, which are the same objects handed back to callers.
            messages.forEach { it.clearByFilter(params.messagePayloadFilter) }
        }
    }

    /**
     * Used only by requestChangeLogs and dispose.
     */
    private val cache = ChangelogFetcher(context, channel, messageManager, params)

    @Throws(Exception::class)
    fun loadPreviousAndNextWithoutCache(ts: Long): FetchResult {
        Logger.devfDefault(">> MessageRepository::loadPreviousAndNextWithoutCache()")
        return loadMessagesWithoutCache(channel, ts, params)
    }

    /**
     * Returns an empty list when local caching is off, because loadMessagesFromCache returns
     * early.
     */
    fun loadPreviousAndNextFromCache(ts: Long): List<BaseMessage> {
        Logger.devfDefault(">> MessageRepository::loadPreviousAndNextFromCache()")
        return loadMessagesFromCache(ts, channel, params)
    }

    @Throws(Exception::class)
    fun loadPrevious(ts: Long): FetchResult {
        Logger.devfDefault(">> MessageRepository::loadPrevious()")
        return loadPreviousWithOptions(
            timestamp = ts,
            withoutCache = false,
            inclusive = true,
            limit = params.previousResultSize
        )
    }

    @Throws(Exception::class)
    fun loadPreviousWithoutCache(ts: Long, count: Int): FetchResult {
        Logger.devfDefault(">> MessageRepository::loadPreviousWithoutCache()")
        return loadPreviousWithOptions(ts, true, false, count)
    }

    @Throws(Exception::class)
    fun loadNext(ts: Long): FetchResult {
        Logger.devfDefault(">> MessageRepository::loadNext()")
        return loadNextWithOptions(
            timestamp = ts,
            withoutCache = false,
            inclusive = true,
            limit = params.nextResultSize
        )
    }

    /**
     * Loads up to 100 messages from the api, starting at the given timestamp.
     * It only fills the next gap.
     */
    @Throws(Exception::class)
    fun fillNextGap(startTs: Long): FetchResult {
        // Because loadNextWithoutCache is exclusive, a message created exactly at startTs is not
        // returned again.
        Logger.devfDefault("fillNextGap, startTs=$startTs")
        return loadNextWithoutCache(startTs, 100)
    }

    /**
     * Loads up to 100 messages from the api, starting at the given timestamp.
     * It only fills the previous gap.
     */
    @Throws(Exception::class)
    fun fillPreviousGap(startTs: Long): FetchResult {
        Logger.devfDefault("fillPreviousGap, startTs=$startTs")
        return loadPreviousWithoutCache(startTs, 100)
    }

    /**
     * Loads only from api
     */
    @Throws(Exception::class)
    fun loadNextWithoutCache(
        ts: Long, count: Int
    ): FetchResult {
        // Always calls the API, with inclusive false and count as the next size.
        Logger.devfDefault(">> MessageRepository::loadNextWithoutCache()")
        return loadNextWithOptions(ts, true, false, count)
    }

    /**
     * Loads the next messages from the local cache page by page,
     * as long as a page is filled up to the next result size.
     */
    fun loadNextFromCacheByEnd(initialTs: Long): List<BaseMessage> {
        var ts = initialTs
        Logger.devfDefault(">> MessageRepository::loadNextFromCacheByEnd() ts=$ts")

        var isHasMoreMessages: Boolean
        val filledMessages = mutableListOf<BaseMessage>()

        // Each page asks only for newer messages, inclusive of ts, and starts at the createdAt of
        // the last message of the previous page.
        do {
            val currentParams = params.copy().also {
                it.previousResultSize = 0
                it.inclusive = true
            }

            val loadedMessages = loadMessagesFromCache(ts, channel, currentParams)
            filledMessages += loadedMessages

            // The loop goes on while the countMismatchedTimestamps result for the page reaches
            // nextResultSize. A short page ends it: with nextResultSize 30, a count of 18 stops
            // the loop.
            isHasMoreMessages = currentParams
                .countMismatchedTimestamps(loadedMessages, ts) >= currentParams.nextResultSize

            // An empty page leaves ts unchanged.
            if (loadedMessages.isNotEmpty()) {
                ts = loadedMessages.last().createdAt
            }
        } while (isHasMoreMessages)

        return filledMessages
    }

    fun requestChangeLogs(
        tokenDataSource: ChangeLogsProvider,
        handler: ReadReceiptHandler
    ) {
        Logger.devfDefault(">> MessageRepository::requestChangeLogs()")
        // Wraps the caller's handler so that change logs are checked against these params before
        // delivery.
        cache.fetchAsync(tokenDataSource, object : ReadReceiptHandler {
            override fun onReceiptsUpdated(
                updated: List<BaseMessage>,
                deleted: List<Long>,
                token: String?
            ) {
                Logger.devfDefault("++ updatedMessages size=${updated.size}, deletedMessageIds size=${deleted.size}, token=$token")
                val validMessages = updated.partition { params.matches(it) }
                // Updated messages that no longer match the params are reported as deleted ids.
                // For example, deleted [5] with a non-matching updated message whose id is 9 gives
                // [5, 9], and distinct removes repeats.
                val idsFromCache = validMessages.second.map { it.messageId }

                /* We add here to the given list the ones that are not matching the params */
                val deletedIds = (deleted + idsFromCache).distinct()

                // Only matching messages are trimmed and delivered as updated.
                updateCache(params, validMessages.first)
                handler.onReceiptsUpdated(validMessages.first, deletedIds, token)
            }

            // Errors are forwarded to the caller's handler unchanged.
            override fun onError(e: SendbirdException) {
                handler.onError(e)
            }
        })
    }

    @Throws(Exception::class)
    private fun loadPreviousWithOptions(
        timestamp: Long, withoutCache: Boolean, inclusive: Boolean, limit: Int
    ): FetchResult {
        Logger.devfDefault(">> MessageRepository::loadPrevious()")
        // The copy keeps the shared params intact. Setting nextResultSize to 0 limits the query to
        // older messages. The lambda parameter shadows the params property.
        val loadParams = params.copy().also { params ->
            params.nextResultSize = 0
            params.inclusive = inclusive
            params.previousResultSize = limit
        }

        // The cache-first path is taken only when local caching is on and the caller did not ask
        // to skip it.
        return if (context.isUseLocalCache && !withoutCache) {
            loadMessages(channel, timestamp, loadParams)
        } else {
            loadMessagesWithoutCache(channel, timestamp, loadParams)
        }
    }

    @Throws(Exception::class)
    private fun loadNextWithOptions(
        timestamp: Long, withoutCache: Boolean, inclusive: Boolean, limit: Int
    ): FetchResult {
        Logger.devfDefault(">> MessageRepository::loadNext()")
        // The mirror of loadPreviousWithOptions, with previousResultSize 0 so that only newer
        // messages are requested.
        val loadParams = params.copy().also { params ->
            params.previousResultSize = 0
            params.inclusive = inclusive
            params.nextResultSize = limit
        }

        return if (context.isUseLocalCache && !withoutCache) {
            loadMessages(channel, timestamp, loadParams)
        } else {
            loadMessagesWithoutCache(channel, timestamp, loadParams)
        }
    }


    /**
     * Loads only from cache
     */
    private fun loadMessagesFromCache(
        timestamp: Long, channel: BaseChannel, params: MessageListParams
    ): List<BaseMessage> {
        Logger.devfDefault(">> MessageRepository::loadMessagesFromCache()")
        // With local caching off this always returns an empty list and never touches the message
        // cache.
        if (!context.isUseLocalCache) return emptyList()
        val messages = channelManager.messageCache.loadMessages(timestamp, channel, params)
        Logger.devfDefault(">> MessageRepository::loadMessagesFromCache(). list: ${messages.size}")
        updateCache(params, messages)
        return messages
    }

    @Throws(Exception::class)
    private fun loadMessages(
        channel: GroupChannel,
        timestamp: Long,
        params: MessageListParams,
    ): FetchResult {
        Logger.devfDefault(">> MessageRepository::loadMessages()")
        if (context.isUseLocalCache) {
            val chunk = channel.messageChunk
            // The cache is trusted only when the channel's chunk covers the anchor timestamp.
            if (chunk != null && chunk.contains(timestamp)) {
                val messagesInChunk = loadMessagesFromCache(timestamp, channel, params)
                Logger.devfDefault(">> MessageRepository::loadMessages(). messageFromCache: ${messagesInChunk.size}")
                // The chunk is read again and must also contain the loaded messages. If it does
                // not, the method goes on to the API.
                if (channel.messageChunk?.containsMessages(messagesInChunk) == true) {
                    // Counts are taken strictly after or before the timestamp, so a message at
                    // exactly the timestamp counts toward neither side. For example, with
                    // nextResultSize 20 and 12 newer cached messages, 12 < 20 sets this flag and
                    // the API is called.
                    val hasNextNotInChunk = if (params.nextResultSize > 0) {
                        messagesInChunk.count { it.createdAt > timestamp } < params.nextResultSize
                    } else false
                    if (hasNextNotInChunk) {
                        Logger.devfDefault(">> MessageRepository::loadMessages(). message in chunk less than limit.")
                    }
                    val hasPrevNotInChunk = if (params.previousResultSize > 0) {
                        messagesInChunk.count { it.createdAt < timestamp } < params.previousResultSize
                    } else false
                    if (hasPrevNotInChunk) {
                        Logger.devfDefault(">> MessageRepository::loadMessages(). prev message in chunk less than limit.")
                    }

                    // Cached messages are returned, with flag false, only when every requested
                    // direction is full.
                    if (!hasNextNotInChunk && !hasPrevNotInChunk) {
                        Logger.devfDefault(">> MessageRepository::loadMessages(). db messages within chunk.")
                        return FetchResult(false, messagesInChunk)
                    }
                }
            }
        }

        // If the API fails with local caching off, the exception propagates. With caching on,
        // whatever the cache holds is returned with the first flag true, which is the only place
        // that flag is set.
        return try {
            loadMessagesWithoutCache(channel, timestamp, params).also {
                Logger.i("++ load messages result size : ${it.messages.size}")
            }
        } catch (e: Exception) {
            if (!context.isUseLocalCache) {
                throw e
            } else {
                FetchResult(true, loadMessagesFromCache(timestamp, channel, params)).also {
                    Logger.i("++ load messages result size : ${it.messages.size}")
                }
            }
        }
    }

    /**
     * Asks the api whether the gap around the given params is huge.
     *
     * @return whether the gap is huge, with the loaded messages when it is not.
     */
    @Throws(SendbirdException::class)
    fun checkHugeGap(hugeGapParams: GapCheckParams): Pair<Boolean?, GapCheckResult?> {
        Logger.devfDefault(">> MessageRepository::checkHugeGap(). params: $hugeGapParams")
        // The default payload filter is requested only when local caching is on.
        val request = HugeGapRequest(
            if (context.isUseLocalCache) params.withDefaultPayloadFilter() else params,
            hugeGapParams, context.user
        )
        // get() blocks the calling thread until the request queue answers.
        val response = context.requestQueue.send(request).get()
        if (response is ApiResponse.Success) {
            val json = response.value
            // A missing or unreadable is_huge_gap is treated as false, so the message arrays are
            // parsed.
            val isHuge = json.safeGet<Boolean>("is_huge_gap") ?: false
            if (!isHuge) {
                val prevMessages = json.safeGet<JsonArray>("prev_messages")
                    ?.mapNotNull { it.safeAs<JsonObject>() }
                    ?.mapNotNull { BaseMessage.createMessage(context, channelManager, it, channel.url, GroupType.GROUP) }
                    ?: emptyList()
                val nextMessages = json.safeGet<JsonArray>("next_messages")
                    ?.mapNotNull { it.safeAs<JsonObject>() }
                    ?.mapNotNull { BaseMessage.createMessage(context, channelManager, it, channel.url, GroupType.GROUP) }
                    ?: emptyList()

                val isPrevHasMore = json.safeGet<Boolean>("prev_hasmore") ?: false
                val isNextHasMore = json.safeGet<Boolean>("next_hasmore") ?: false
                val upsertResults = mutableListOf<MessageChange>()
                // Messages are upserted only for channels where isGroupAndNotEphemeral holds.
                // Otherwise upsertResults stays empty.
                if (channel.isGroupAndNotEphemeral) {
                    if (prevMessages.isNotEmpty()) {
                        upsertResults += channelManager.messageCache.upsertAll(
                            channel,
                            prevMessages
                        )
                    }
                    if (nextMessages.isNotEmpty()) {
                        upsertResults += channelManager.messageCache.upsertAll(
                            channel,
                            nextMessages
                        )
                    }
                }
                // Trimming runs after the upserts, so the upserts receive the messages before
                // clearByFilter is applied.
                updateCache(params, prevMessages)
                updateCache(params, nextMessages)
                return false to GapCheckResult(
                    prevMessages, nextMessages, isPrevHasMore, isNextHasMore, upsertResults
                )
            }
        } else if (response is ApiResponse.Failure) {
            // A failed response rethrows the exception it carries.
            throw response.exception
        }

        // Reached when the server reports a huge gap, or when the response is neither Success nor
        // Failure.
        return true to null
    }

    fun dispose() {
        Logger.devfDefault(">> MessageRepository::dispose()")
        // Only the changelog fetcher is released. The loader holds nothing else that needs
        // closing.
        cache.dispose()
    }

    /**
     * Loads only from api
     */
    @Throws(Exception::class)
    private fun loadMessagesWithoutCache(
        channel: BaseChannel, timestamp: Long, params: MessageListParams
    ): FetchResult {
        Logger.devfDefault(">> MessageRepository::loadMessagesWithoutCache()")
        // Only the query gets the default payload filter. The caller's params are still used by
        // updateCache below.
        val queryParams = params.run {
            if (context.isUseLocalCache) withDefaultPayloadFilter() else this
        }

        // The timestamp is passed as the right side of Either to act as the anchor.
        val messages = messageManager.getMessagesBlocking(channel, Either.Right(timestamp), queryParams)
        Logger.devfDefault(">> MessageRepository::loadMessagesWithoutCache. messages: ${messages.size}")

        // An empty result skips the upsert and yields an empty change list.
        val upsertResults = if (messages.isNotEmpty()) {
            channelManager.messageCache.upsertAll(channel, messages)
        } else emptyList()
        Logger.devfDefault(">> MessageRepository::loadMessagesWithoutCache. upsertResults: ${upsertResults.size}")
        updateCache(params, messages)
        return FetchResult(false, messages, upsertResults)
    }
}

/**
 * Reads the value under [key] as [T], or null when it is missing or cannot be read.
 */
private inline fun <reified T> JsonObject.safeGet(key: String): T? {
    // A missing key returns null without logging, unlike a failed read.
    if (!has(key)) return null
    return try {
        // Primitives are converted through safeAs, objects and arrays are cast, and JsonNull
        // yields null. A cast to the wrong type throws, is logged and gives null. For example,
        // safeGet<Boolean>("is_huge_gap") on true returns true.
        when (get(key)) {
            is JsonPrimitive -> this[key].safeAs<T>()
            is JsonObject -> this[key] as T
            is JsonArray -> this[key] as T
            else -> null
        }
    } catch (e: Exception) {
        Logger.error(e)
        null
    }
}

/**
 * Converts this element to [T], or returns null when the conversion fails.
 */
private inline fun <reified T> JsonElement.safeAs(): T? {
    return try {
        // Chooses the Gson accessor from T's class. Types not listed return null without logging.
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
        // A failure on JsonNull is silent. Others are logged with the expected type, so reading
        // "abc" as Int logs and returns null.
        if (this !is JsonNull) {
            Logger.devfDefault("Json parse expected : ${T::class.java.simpleName}, actual: $this")
        }
        null
    }
}
