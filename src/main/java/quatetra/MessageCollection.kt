/*
 * Keeps a sorted in-memory window of one group channel's messages around a starting timestamp, and
 * keeps it in step with the local cache, the server and live channel events. initialize fills the
 * window first from the cache and then from the API. loadPrevious and loadNext extend it, while
 * three gap executors fetch messages missing between the synced bounds and the window's edges.
 * Live events, local send results and change logs pass through applyToCachedMessages or the
 * notify* helpers, which decide for each message whether to add, update or remove it and then call
 * the ChannelEventsHandler. hasPrevious, hasNext, the two synced timestamps and fillComplete are
 * shared by all these paths and decide both what is loaded and which events are reported.
 */
package quatetra

import android.util.Log
import changelog.ChangeLogsProvider
import changelog.PollChangeLogsHandler
import channel.BaseChannel
import channel.ChannelType
import channel.GroupChannel
import app.sendbird.main.SortOrder
import app.ClientContext
import app.channel.PreferenceManager
import db.UpsertResult
import app.error2.SendbirdException
import app.error2.InvalidArgumentsException
import filter.MessagePayloadFilter
import app.callback.ChannelEventsHandler
import app.callback.ChannelKeysHandler
import handler.MessageCollectionInitHandler
import app.callback.MessageListHandler
import app.callback.ReadReceiptHandler
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread
import app.log.Logger
import manager.ChannelManager
import manager.InternalChannelHandler
import app.chat.member.MemberState
import app.message.BaseMessage
import app.message.ReactionEvent
import app.message.ReplyType
import message.ThreadInfoUpdateEvent
import app.message.UserMessage
import params.HugeGapParams
import chat.params.MessageListParams
import poll.Poll
import poll.PollUpdateEvent
import poll.PollVoteEvent
import app.channel.changelog.ChangeLogPager
import sync.MessageCollectionList
import app.channel.update.MessageRepository
import app.channel.update.MessageLoader
import app.core3.Either
import app.core3.TaskExecutor
import app.core3.TimestampStore
import app.core3.dispatch
import app.core3.dispatchNow
import app.core3.succeededMessages

/**
 * A startingPoint of Long.MAX_VALUE opens the window at the newest messages and 0 opens it at the
 * oldest. Any other value places the window around that timestamp, as the initial values of
 * hasNext and of the two timestamp stores below show.
 */
class MessageCollection(
    context: ClientContext,
    channelManager: ChannelManager,
    private val messageManager: MessageRepository,
    val channel: GroupChannel,
    private val params: MessageListParams,
    val startingPoint: Long
) : BaseCollection(context, channelManager) {
    /**
     * Paging token for the message change-log stream. Each result sets it and the provider's
     * clearToken resets it. Unlike pollToken it is kept only in memory, so a new collection starts
     * this stream without a token.
     */
    var changelogToken: String? = null

    /**
     * The value is stored under a key tied to this channel's url, and init reads it back. A later
     * collection on the same channel therefore resumes the poll change log where this one stopped.
     * Assigning null removes the stored entry.
     */
    var pollToken: String? = null
        set(value) {
            field = value
            if (value == null) {
                PreferenceManager.remove(pollTokenKey)
            } else {
                PreferenceManager.putString(pollTokenKey, value)
            }
        }

    /**
     * Newest message known for the channel, which may lie beyond the loaded window. confirmHasNext
     * compares the window against it to decide whether the window already reaches the end. It is
     * volatile because executor threads and event callbacks both read and write it.
     */
    @Volatile
    private var latestMessage: BaseMessage? = null

    /**
     * A non-null handler set after disposal is refused, so a disposed collection gets no new
     * listener. Null is always accepted, and dispose relies on that when it clears the handler.
     */
    var handler: ChannelEventsHandler? = null
        set(value) {
            if (value != null && isDisposed) {
                Logger.warn("MessageCollectionHandler is not set because collection has been disposed")
                return
            }
            field = value
        }

    /**
     * The identity hash makes both handler ids unique per instance. Two collections on the same
     * channel therefore register, and later remove, separate handlers.
     */
    private val channelHandlerId2 = "MESSAGE_COLLECTION_CHANNEL_HANDLER_ID_${System.identityHashCode(this)}"
    private val lifecycleHandlerId = "COLLECTION_MESSAGE_LIFECYCLE_HANDLER_ID_${System.identityHashCode(this)}"
    private val pollTokenKey = "LAST_SYNCED_POLL_TOKEN_${channel.url}"
    private val messageLoader = MessageLoader(context, channel, params, channelManager, messageManager)
    private val changelogSyncer = ChangeLogPager(channel, context, channelManager)
    /**
     * Becomes true once a gap fill has reached its end. Live added and sent messages move
     * latestTimestamp only while this is true. onDisconnected clears it, so the synced bound is
     * not pushed across messages that may have been missed while offline.
     */
    private val fillComplete = AtomicBoolean()
    /**
     * The window's sort direction follows params.reverse, the same rule messageComparator applies
     * to the failed and pending lists.
     */
    private val messageList = MessageCollectionList(if (params.reverse) SortOrder.DESC else SortOrder.ASC)
    /**
     * mainExecutor runs initialize, loadNext, loadPrevious, poll events and latest-message lookups
     * one after another. The three gap executors run fills on their own, so page loads are not
     * held up behind a long fill.
     */
    private val mainExecutor: TaskExecutor = TaskExecutor.create("mc-w")
    private val nextGapExecutor: TaskExecutor = TaskExecutor.create("mc-ngap")
    private val previousGapExecutor: TaskExecutor = TaskExecutor.create("mc-pgap")
    private val hugeGapExecutor: TaskExecutor = TaskExecutor.create("mc-hgap")

    /**
     * Starts false only when the window opens at the newest message. initialize resets it to this
     * same value before its API pass.
     */
    @Volatile
    private var hasNext: Boolean = startingPoint != Long.MAX_VALUE

    @Volatile
    private var hasPrevious: Boolean = true
    /**
     * oldestTimestamp and latestTimestamp bound the range known to be synced with the server.
     * Example: a startingPoint of 1000 gives 1000 and 1000. A startingPoint of 0 gives
     * Long.MAX_VALUE and 0, and so does Long.MAX_VALUE, so that range stays empty until messages
     * arrive.
     */
    private val oldestTimestamp: TimestampStore = TimestampStore(Long.MAX_VALUE).apply {
        set(if (startingPoint == 0L) Long.MAX_VALUE else startingPoint)
    }
    private val latestTimestamp: TimestampStore = TimestampStore(0L).apply {
        set(if (startingPoint != Long.MAX_VALUE) startingPoint else 0L)
    }

    /**
     * Handlers are registered before anything is loaded, so events arriving during initialize can
     * still reach the collection. The queued lookup only does work when hasNext is true, because
     * updateChannelLatestMessage returns at once otherwise.
     */
    init {
        registerEventHandler()
        lifecycle = CollectionLifecycle.CREATED
        channelManager.channelCacheManager.setMessageCollectionActive(channel, true)
        pollToken = PreferenceManager.getString(pollTokenKey)
        mainExecutor.submit {
            updateChannelLatestMessage(null)
        }
    }

    /**
     * Orders messages by createdAt and negates the result when params.reverse is set.
     * getFailedMessages and getPendingMessages use it so their lists come out in the same
     * direction as the window.
     */
    private val messageComparator = Comparator<BaseMessage> { first, second ->
        val result = first.createdAt.compareTo(second.createdAt)
        if (params.reverse) -result else result
    }

    /**
     * Reads failed messages from the channel cache, not from messageList, and keeps only those
     * that pass params.belongsTo. Before initialize has started it logs a warning and returns an
     * empty list.
     */
    fun getFailedMessages(): List<BaseMessage> {
        return if (lifecycle.initializeStarted()) {
            val cachedMessages = channelManager.channelCacheManager.loadFailedMessages(channel)
            val list = arrayListOf<BaseMessage>().apply {
                cachedMessages.forEach { if (params.belongsTo(it)) add(it) }
            }
            list.sortedWith(messageComparator)
        } else {
            Logger.warn("Collection is not initialized.")
            emptyList()
        }
    }

    /**
     * The work runs on mainExecutor so it is ordered with list changes. A message that is not in
     * the window, is not a UserMessage or has no poll is ignored. Nothing is reported unless
     * applyPollUpdateEvent returns true.
     */
    private fun handlePollUpdateEvent(channel: GroupChannel, event: PollUpdateEvent) {
        if (!isCurrentChannel(channel.url)) return
        if (!isLive) return
        mainExecutor.submit {
            val message = messageList.getById(event.messageId) as? UserMessage ?: return@submit
            if (message.poll?.applyPollUpdateEvent(event) == true) {
                onMessagesUpdated(EventSourceInfo.EVENT_POLL_UPDATED, channel, listOf(message))
            }
        }
    }

    /**
     * Same path as handlePollUpdateEvent, but applies a vote event and reports the change as
     * EVENT_POLL_VOTED.
     */
    private fun handlePollVoteEvent(channel: GroupChannel, event: PollVoteEvent) {
        if (!isCurrentChannel(channel.url)) return
        if (!isLive) return
        mainExecutor.submit {
            val message = messageList.getById(event.messageId) as? UserMessage ?: return@submit
            if (message.poll?.applyPollVoteEvent(event) == true) {
                onMessagesUpdated(EventSourceInfo.EVENT_POLL_VOTED, channel, listOf(message))
            }
        }
    }

    /**
     * Synchronized so that two callers cannot both pass the lifecycle checks. The first call moves
     * to INITIALIZE_STARTED and any later call gets error 800100, or 800600 after disposal. The
     * work itself runs on mainExecutor in two passes: a cache pass reported through onCacheResult,
     * then an API pass reported through onApiResult.
     */
    @Synchronized
    fun initialize(initPolicy: InitPolicy, initHandler: MessageCollectionInitHandler?) {
        Logger.dev(">> MessageCollection::init(), startingPoint=$startingPoint")
        if (isDisposed) {
            initHandler.dispatch { it.onApiResult(null, SendbirdException("Collection has been disposed.", 800600)) }
            return
        }
        if (lifecycle.initializeStarted()) {
            initHandler.dispatch {
                it.onApiResult(null, SendbirdException("Collection has already been initialized.", 800100))
            }
            return
        }
        lifecycle = CollectionLifecycle.INITIALIZE_STARTED
        mainExecutor.submit {
            // Checked again on the executor, because the lifecycle may have changed between
            // submission and the moment the task starts.
            if (lifecycle.initializeCache()) {
                initHandler.dispatch {
                    it.onApiResult(null, SendbirdException("Collection has already been initialized.", 800100))
                }
                return@submit
            }
            // The flags and the list are reset so the API pass computes everything from a clean
            // state.
            hasPrevious = true
            hasNext = startingPoint != Long.MAX_VALUE
            messageList.clear()

            // first pass: messages from the local cache
            val cacheError = AtomicReference<SendbirdException>()
            try {
                if (isDisposed) {
                    throw SendbirdException("Collection has been disposed.", 800600)
                }
                val cachedList = messageLoader.loadCachedMessages(startingPoint)
                Logger.dev("initialize::cachedList size: ${cachedList.size}")
                messageList.addCachedMessages(cachedList)
            } catch (e: Exception) {
                Logger.warnError(e)
                cacheError.set(SendbirdException(e))
            } finally {
                // Set in finally, so even a failed cache pass moves the lifecycle forward before
                // the API pass. On success the callback receives a copy of the window, not the
                // live list.
                lifecycle = CollectionLifecycle.INITIALIZED_CACHE
                dispatch {
                    val error = cacheError.get()
                    if (error == null) {
                        onListChanged(true)
                        initHandler?.onCacheResult(messageList.copyMessages(), null)
                    } else {
                        initHandler?.onCacheResult(null, error)
                    }
                }
            }

            // second pass: messages from the api
            val batch = AtomicReference<MessageBatch>()
            val apiError = AtomicReference<SendbirdException>()
            try {
                if (isDisposed) {
                    throw SendbirdException("Collection has been disposed.", 800600)
                }
                val apiResult = messageLoader.loadInitial(startingPoint)
                Logger.dev("initialize::apiList size: ${apiResult.messages.size}, policy: $initPolicy")
                // With CACHE_AND_REPLACE_BY_API the cached window is dropped and replaced by the
                // API result. With any other policy the API messages are merged into the cached
                // ones.
                if (initPolicy == InitPolicy.CACHE_AND_REPLACE_BY_API) {
                    messageList.clear()
                }
                // Messages whose pending or failed copy has just turned into a succeeded one are
                // left out of the added list. They are reported afterwards as EVENT_MESSAGE_SENT
                // updates.
                val added = excludeSentMessages(messageList.addAll(apiResult.messages), apiResult.upsertResults)
                batch.set(MessageBatch(added, succeededMessages(apiResult.upsertResults)))
                Logger.dev("params size: [${params.previousResultSize},${params.nextResultSize}]")
                Logger.dev(
                    "count before/after: [${messageList.countBefore(startingPoint, true)} / " +
                            "${messageList.countAfter(startingPoint, true)}]"
                )
                // A full page on one side means more messages may exist there. Example: with a
                // previousResultSize of 20, finding 20 messages before startingPoint gives
                // hasPrevious true, while finding 12 gives false.
                hasPrevious = messageList.countBefore(startingPoint, true) >= params.previousResultSize
                val countAfter = messageList.countAfter(startingPoint, true)
                hasNext = countAfter >= params.nextResultSize
                // Exactly nextResultSize newer messages is ambiguous: the page may end right at
                // the channel's newest message. The channel's latest message is therefore
                // refreshed, and confirmHasNext clears hasNext if the window already holds it.
                if (countAfter == params.nextResultSize) {
                    checkLatestMessage(added)
                    confirmHasNext()
                }
                Logger.dev("++ hasPrevious=$hasPrevious, hasNext=$hasNext")
                // Once the window reaches the newest server message, cached messages newer than
                // the window's latest are appended. They also go into the batch returned to the
                // caller.
                if (!hasNext) {
                    val latestTs = messageList.latestMessage()?.createdAt ?: 0L
                    val nextCached = messageLoader.loadNextCachedMessages(latestTs)
                    val addedNext = messageList.addAll(nextCached)
                    if (addedNext.isNotEmpty()) {
                        batch.get().messages.addAll(addedNext)
                    }
                    Logger.dev("-- list size = ${addedNext.size}")
                }
                // On success the synced bounds are set to the window's oldest and newest messages.
                if (messageList.size() != 0) {
                    messageList.oldestMessage()?.let { oldestTimestamp.set(it.createdAt) }
                    messageList.latestMessage()?.let { latestTimestamp.set(it.createdAt) }
                }
            } catch (e: Exception) {
                Logger.dev("Failed from api: ${e.message}")
                // On an API failure the synced bounds may still be set from the cached messages.
                // If channel.messageChunk?.expand accepts them, both bounds take the window's
                // edges. For a start at the newest or the oldest end, both bounds collapse onto
                // that end's message. Otherwise the bounds keep their initial values.
                if (messageList.size() > 0) {
                    val messages = messageList.copyMessages()
                    if (channel.messageChunk?.expand(messages) == true) {
                        Logger.dev("expanding syncedTs")
                        messageList.oldestMessage()?.let { oldestTimestamp.set(it.createdAt) }
                        messageList.latestMessage()?.let { latestTimestamp.set(it.createdAt) }
                    } else if (startingPoint == Long.MAX_VALUE) {
                        Logger.dev(
                            "setting syncedTs to latest message[${messageList.latestMessage()?.createdAt}]. " +
                                    "(sp=Long.MAX_VALUE)"
                        )
                        messageList.latestMessage()?.let {
                            latestTimestamp.set(it.createdAt)
                            oldestTimestamp.set(it.createdAt)
                        }
                    } else if (startingPoint == 0L) {
                        Logger.dev("setting syncedTs to oldest message[${messageList.oldestMessage()?.createdAt}]. (sp=0)")
                        messageList.oldestMessage()?.let {
                            latestTimestamp.set(it.createdAt)
                            oldestTimestamp.set(it.createdAt)
                        }
                    }
                }
                apiError.set(SendbirdException(e))
            } finally {
                // In finally, so change logs are requested and the lifecycle reaches INITIALIZED
                // whether or not the API pass failed.
                lifecycle = CollectionLifecycle.INITIALIZED
                requestChangeLogs()
                dispatch {
                    val error = apiError.get()
                    if (error == null) {
                        notifyListChanged()
                        initHandler?.onApiResult(batch.get().messages, null)
                        val sent = batch.get().upsertToSentMessages
                        if (sent.isNotEmpty()) {
                            notifyMessagesUpdated(EventSourceInfo.EVENT_MESSAGE_SENT, sent)
                        }
                    } else {
                        initHandler?.onApiResult(null, error)
                    }
                }
            }
        }
    }

    private fun isCurrentChannel(channelUrl: String): Boolean {
        return channelUrl == channel.url
    }

    /**
     * These four local sources are let through by the notify* helpers while the collection is not
     * live but initialization has started. notifyListChangedBy skips them.
     */
    fun EventSourceInfo.isLocalSource(): Boolean {
        return this in setOf(
            EventSourceInfo.LOCAL_MESSAGE_PENDING_CREATED, EventSourceInfo.LOCAL_MESSAGE_FAILED,
            EventSourceInfo.LOCAL_MESSAGE_CANCELED, EventSourceInfo.LOCAL_MESSAGE_RESEND_STARTED
        )
    }

    /**
     * A rejected call is answered without using the executor. Lifecycles before INITIALIZED_CACHE
     * get error 800100 and DISPOSED gets 800600. Any other lifecycle, such as an initialized
     * collection with hasNext false, gets an empty list.
     */
    fun loadNext(loadHandler: MessageListHandler?) {
        Logger.dev(">> MessageCollection::loadNext(). hasNext: $hasNext, isLive: $isLive")
        if (!canLoadNext() || !isLive) {
            loadHandler.dispatch {
                when (lifecycle) {
                    CollectionLifecycle.CREATED,
                    CollectionLifecycle.INITIALIZE_STARTED,
                    CollectionLifecycle.INITIALIZED_CACHE -> {
                        it.onResult(null, SendbirdException("Collection has not been initialized.", 800100))
                    }
                    CollectionLifecycle.DISPOSED -> {
                        it.onResult(null, SendbirdException("Collection has been disposed.", 800600))
                    }
                    else -> {
                        it.onResult(emptyList(), null)
                    }
                }
            }
            return
        }
        mainExecutor.submit {
            val error = AtomicReference<SendbirdException>()
            val batch = AtomicReference<MessageBatch>()
            try {
                throwIfDisposed()
                // Checked again on the executor, because an earlier queued load may have cleared
                // hasNext in the meantime. The empty batch then produces an empty result.
                if (!canLoadNext()) {
                    batch.set(MessageBatch())
                    return@submit
                }
                val latest = messageList.latestMessage()
                // hasNoGap is true when the newest held message lies inside the synced range.
                // Example: latestTimestamp 500 and a newest message at 500 give true, so an API
                // page ending at 700 lets the bound move to 700. A newest message at 600 gives
                // false and the bound stays, because 500 to 600 was never synced. An empty window
                // compares Long.MIN_VALUE and always gives true.
                val hasNoGap = (latest?.createdAt ?: Long.MIN_VALUE) <= latestTimestamp.get()
                // An empty window loads forward from startingPoint.
                val ts = latest?.createdAt ?: startingPoint
                Logger.dev(
                    ">> MessageCollection::loadNext(). latestMessage: ${latest?.messageId}, " +
                            "hasNoGap: $hasNoGap, ts: $ts"
                )
                val loadResult = messageLoader.loadNext(ts)
                val added = excludeSentMessages(messageList.addAll(loadResult.messages), loadResult.upsertResults)
                batch.set(MessageBatch(added, succeededMessages(loadResult.upsertResults)))
                val fromCache = loadResult.fromCache
                // The count comes from params.getMessageCount relative to ts, and it decides
                // hasNext. An exact match with nextResultSize triggers the same latest-message
                // check as in initialize.
                val count = params.getMessageCount(loadResult.messages, ts)
                Logger.dev(">> MessageCollection::loadNext(). params size: ${params.nextResultSize}, count : $count")
                val prevHasNext = hasNext
                hasNext = count >= params.nextResultSize
                Logger.dev(
                    ">> MessageCollection::loadNext(). fromCache: $fromCache, messages: " +
                            "${loadResult.messages.size}, messageCount: $count, prevHasNext: $prevHasNext, " +
                            "hasNext: $hasNext"
                )
                if (count == params.nextResultSize) {
                    Logger.debug("messageCount=$count, nextResultSize=${params.nextResultSize}")
                    checkLatestMessage(added)
                    confirmHasNext()
                }
                if (messageList.size() == 0) return@submit
                // Only on the change from having more to load to having none are newer cached
                // messages appended. This runs once, when the window reaches the channel's end.
                if (prevHasNext && !hasNext) {
                    val nextCached = messageLoader.loadNextCachedMessages(messageList.latestMessage()!!.createdAt)
                    val addedNext = messageList.addAll(nextCached)
                    if (addedNext.isNotEmpty()) {
                        batch.get().messages.addAll(addedNext)
                    }
                    Logger.dev("-- list size = ${addedNext.size}")
                }
                Logger.dev("fromCache=$fromCache, hasNoGap=$hasNoGap")
                // A result served from the cache never moves the synced bound. Only a server
                // result reached without a gap does.
                if (!fromCache && hasNoGap) {
                    latestTimestamp.setIfGreater(messageList.latestMessage()!!.createdAt)
                }
            } catch (e: Exception) {
                error.set(SendbirdException(e))
            } finally {
                dispatch {
                    val exception = error.get()
                    if (exception == null) {
                        notifyListChanged()
                        loadHandler?.onResult(batch.get().messages, null)
                        val sent = batch.get().upsertToSentMessages
                        if (sent.isNotEmpty()) {
                            notifyMessagesUpdated(EventSourceInfo.EVENT_MESSAGE_SENT, sent)
                        }
                    } else {
                        loadHandler?.onResult(null, exception)
                    }
                }
            }
        }
    }

    /**
     * Works like loadNext toward older messages and gives the same rejection replies. It has no
     * cached top-up step and no latest-message check: hasPrevious comes from the page count alone.
     */
    fun loadPrevious(loadHandler: MessageListHandler?) {
        Logger.dev(">> MessageCollection::loadPrevious(). hasPrevious: $hasPrevious, isLive: $isLive")
        if (!canLoadPrevious() || !isLive) {
            loadHandler.dispatch {
                when (lifecycle) {
                    CollectionLifecycle.CREATED,
                    CollectionLifecycle.INITIALIZE_STARTED,
                    CollectionLifecycle.INITIALIZED_CACHE -> {
                        it.onResult(null, SendbirdException("Collection has not been initialized.", 800100))
                    }
                    CollectionLifecycle.DISPOSED -> {
                        it.onResult(null, SendbirdException("Collection has been disposed.", 800600))
                    }
                    else -> {
                        it.onResult(emptyList(), null)
                    }
                }
            }
            return
        }
        mainExecutor.submit {
            val error = AtomicReference<SendbirdException>()
            val batch = AtomicReference<MessageBatch>()
            try {
                throwIfDisposed()
                if (!canLoadPrevious()) {
                    batch.set(MessageBatch())
                    return@submit
                }
                val oldest = messageList.oldestMessage()
                // hasNoGap is true when the oldest held message is at or after oldestTimestamp,
                // meaning the window's older edge is synced. An empty window compares
                // Long.MAX_VALUE and always gives true.
                val hasNoGap = (oldest?.createdAt ?: Long.MAX_VALUE) >= oldestTimestamp.get()
                val ts = oldest?.createdAt ?: startingPoint
                Logger.dev(
                    ">> MessageCollection::loadPrevious(). oldestMessage: ${oldest?.messageId}, " +
                            "hasNoGap: $hasNoGap, ts: $ts"
                )
                val loadResult = messageLoader.loadPrevious(ts)
                val fromCache = loadResult.fromCache
                val count = params.getMessageCount(loadResult.messages, ts)
                Logger.dev(
                    ">> MessageCollection::loadPrevious(). params size: ${params.previousResultSize}, count : $count"
                )
                // Example: with a previousResultSize of 30, counting 30 older messages gives
                // hasPrevious true and counting 29 gives false.
                hasPrevious = count >= params.previousResultSize
                Logger.dev(
                    ">> MessageCollection::loadPrevious(). fromCache: $fromCache, messages: " +
                            "${loadResult.messages.size}, messageCount: $count, hasPrevious: $hasPrevious"
                )
                val added = excludeSentMessages(messageList.addAll(loadResult.messages), loadResult.upsertResults)
                batch.set(MessageBatch(added, succeededMessages(loadResult.upsertResults)))
                if (messageList.size() == 0) return@submit
                Logger.dev("fromCache=$fromCache, hasNoGap=$hasNoGap")
                // As in loadNext, only a server result reached without a gap may lower the synced
                // bound.
                if (!fromCache && hasNoGap) {
                    oldestTimestamp.setIfLess(messageList.oldestMessage()!!.createdAt)
                }
            } catch (e: Exception) {
                error.set(SendbirdException(e))
            } finally {
                dispatch {
                    val exception = error.get()
                    if (exception == null) {
                        notifyListChanged()
                        loadHandler?.onResult(batch.get().messages, null)
                        val sent = batch.get().upsertToSentMessages
                        if (sent.isNotEmpty()) {
                            notifyMessagesUpdated(EventSourceInfo.EVENT_MESSAGE_SENT, sent)
                        }
                    } else {
                        loadHandler?.onResult(null, exception)
                    }
                }
            }
        }
    }

    /**
     * Reports one MessageChange as up to three callbacks, in the order added, updated, deleted.
     * Each is tagged with the first message's sendingStatus. With no handler nothing is reported.
     * While the collection is not live, only local-source changes pass, and only after
     * initialization has begun. The payload filter is applied to added and updated messages, not
     * deleted ones.
     */
    private fun notifyCacheUpsertResults(result: MessageChange) {
        Logger.info(">> MessageCollection::notifyCacheUpsertResults(). live: $isLive")
        handler ?: return
        if (!isLive) {
            if (!lifecycle.initializeStarted()) return
            if (!result.source.isLocalSource()) return
            Logger.dev("init started. local source: ${result.source}")
        }
        Logger.dev(
            ">> MessageCollection::notifyCacheUpsertResults(). " +
                    "context: ${result.source}, added: ${result.addedMessages.size}, " +
                    "updated: ${result.updatedMessages.size}, deleted: ${result.deletedMessages.size}"
        )
        result.addedMessages.let { messages ->
            if (messages.isEmpty()) return@let
            applyPayloadFilter(messages)
            val messageContext = MessageContext(result.source, messages[0].sendingStatus)
            handler.dispatch { it.onMessagesAdded(messageContext, channel, messages) }
        }
        result.updatedMessages.let { messages ->
            if (messages.isEmpty()) return@let
            applyPayloadFilter(messages)
            val messageContext = MessageContext(result.source, messages[0].sendingStatus)
            handler.dispatch { it.onMessagesUpdated(messageContext, channel, messages) }
        }
        result.deletedMessages.let { messages ->
            if (messages.isEmpty()) return@let
            val messageContext = MessageContext(result.source, messages[0].sendingStatus)
            handler.dispatch { it.onMessagesDeleted(messageContext, channel, messages) }
        }
        // A list-changed notice is requested only when the change carries something.
        if (result.hasChanges) {
            dispatch {
                notifyListChangedBy(result.source)
            }
        }
    }

    /**
     * The channel's cache entry is released before the live check, so it is dropped even when no
     * callback is made.
     */
    private fun notifyChannelDeleted(source: EventSourceInfo, channelUrl: String) {
        Logger.dev("source: $source")
        channelManager.channelCacheManager.releaseChannel(channel)
        if (!isLive) return
        handler.dispatch { it.onChannelDeleted(source, channelUrl) }
    }

    private fun notifyChannelUpdated(source: EventSourceInfo, channel: GroupChannel) {
        Logger.dev("source: $source")
        if (!isLive) return
        handler.dispatch { it.onChannelUpdated(source, channel) }
    }

    private fun notifyListChanged() {
        onListChanged(false)
    }

    private fun onListChanged(fromCache: Boolean) {}

    /**
     * Changes from local sources do not produce a list-changed notice.
     */
    private fun notifyListChangedBy(source: EventSourceInfo) {
        if (source.isLocalSource()) return
        notifyListChanged()
    }

    private fun notifyHugeGapDetected() {
        if (!isLive) return
        handler.dispatch { it.onHugeGapDetected() }
    }

    /**
     * notifyMessagesAdded, notifyMessagesDeleted and notifyMessagesUpdated share this guard. Empty
     * lists are dropped, and while the collection is not live only local sources pass, after
     * initialization has begun. Example: a LOCAL_MESSAGE_PENDING_CREATED message sent during
     * initialize is still reported, but a MESSAGE_FILL list at that time is not.
     */
    private fun notifyMessagesAdded(source: EventSourceInfo, list: List<BaseMessage>) {
        Logger.dev("source: $source, messages: ${list.size}")
        if (list.isEmpty()) return
        if (!isLive) {
            if (!lifecycle.initializeStarted()) return
            if (!source.isLocalSource()) return
            Logger.dev("init started. local source: $source")
        }
        applyPayloadFilter(list)
        notifyListChangedBy(source)
        handler.dispatch { it.onMessagesAdded(MessageContext(source, list[0].sendingStatus), channel, list) }
    }

    private fun notifyMessagesDeleted(source: EventSourceInfo, list: List<BaseMessage>) {
        Logger.dev("source: $source, messages: ${list.size}")
        if (list.isEmpty()) return
        if (!isLive) {
            if (!lifecycle.initializeStarted()) return
            if (!source.isLocalSource()) return
            Logger.dev("init started. local source: $source")
        }
        notifyListChangedBy(source)
        handler.dispatch { it.onMessagesDeleted(MessageContext(source, list[0].sendingStatus), channel, list) }
    }

    /**
     * The payload filter runs before the handler sees the messages. The context tag uses the first
     * message's sendingStatus.
     */
    private fun notifyMessagesUpdated(source: EventSourceInfo, list: List<BaseMessage>) {
        Logger.dev("source: $source, messages: ${list.size}")
        if (list.isEmpty()) return
        if (!isLive) {
            if (!lifecycle.initializeStarted()) return
            if (!source.isLocalSource()) return
            Logger.dev("init started. local source: $source")
        }
        applyPayloadFilter(list)
        notifyListChangedBy(source)
        handler.dispatch { it.onMessagesUpdated(MessageContext(source, list[0].sendingStatus), channel, list) }
    }

    /**
     * Runs under the shared lock. The executors are stopped with shutdownNow, so queued loads and
     * fills do not start. Both flags are cleared, so canLoadNext and canLoadPrevious answer false.
     * The handler is set to null, which its setter allows after disposal.
     */
    override fun dispose() {
        synchronized(lock) {
            Logger.info(">> MessageCollection::dispose()")
            super.dispose()
            channelManager.channelCacheManager.releaseChannel(channel)
            channelManager.channelCacheManager.setMessageCollectionActive(channel, false)
            mainExecutor.shutdownNow()
            nextGapExecutor.shutdownNow()
            previousGapExecutor.shutdownNow()
            hugeGapExecutor.shutdownNow()
            messageLoader.dispose()
            changelogSyncer.dispose()
            hasNext = false
            hasPrevious = false
            handler = null
        }
    }

    private fun notifyFailedMessagesChanged() {}

    private fun notifyPendingMessagesChanged() {}

    /**
     * The lifecycle is checked twice: once right away, with the answer sent through dispatchNow,
     * and again on mainExecutor, since it may change before the task runs. Only the cache is
     * changed. The result lists what deleteFailedMessages reports as removed.
     */
    fun removeFailedMessages(failedMessages: List<BaseMessage>, removeHandler: ChannelKeysHandler?) {
        Logger.dev(">> MessageCollection::removeFailedMessages(). size: ${failedMessages.size}. lifecycle: $lifecycle")
        try {
            checkAvailable()
        } catch (e: SendbirdException) {
            removeHandler.dispatchNow { it.onResult(null, e) }
            return
        }
        mainExecutor.submit {
            try {
                checkAvailable()
                val deleted = channelManager.channelCacheManager.deleteFailedMessages(channel, failedMessages)
                Logger.dev(">> MessageCollection::removeFailedMessages(). deleted: ${deleted.size}")
                removeHandler.dispatch { it.onResult(deleted, null) }
            } catch (e: Exception) {
                removeHandler.dispatch { it.onResult(null, SendbirdException(e)) }
            }
        }
    }

    fun requestChangeLogs() {
        Logger.dev(">> MessageCollection::requestChangeLogs()")
        if (!isLive) return
        // There are two change-log streams. Message changes are based on the oldest loaded
        // message, or on context.nextPollTime when the list is empty. Poll changes are based on
        // the smallest poll updatedAt.
        messageLoader.requestChangeLogs(object : ChangeLogsProvider {
            // Unlike pollToken, this token is not saved between collections.
            override fun getToken(): String? = changelogToken

            override fun getBaseTimestamp(): Long {
                val oldestMessage = messageList.oldestMessage()
                if (oldestMessage != null) {
                    Logger.dev("oldestMessage=${oldestMessage.messageId}, ts=${oldestMessage.createdAt}")
                    return oldestMessage.createdAt
                }
                Logger.dev("changelogBaseTs=${context.nextPollTime}")
                return context.nextPollTime
            }

            override fun clearToken() {
                changelogToken = null
            }
        }, object : ReadReceiptHandler {
            // Stores the next token first. Updated messages then go through the same add, update
            // or delete decision as live events, and deleted ids are removed from the window. The
            // whole change is reported as MESSAGE_CHANGELOG.
            override fun onResult(updated: List<BaseMessage>, deleted: List<Long>, token: String?) {
                changelogToken = token
                val result = applyToCachedMessages(EventSourceInfo.MESSAGE_CHANGELOG, updated)
                result.addDeleted(messageList.removeByIds(deleted))
                notifyCacheUpsertResults(result)
            }
        })
        changelogSyncer.requestChangeLogs(object : ChangeLogsProvider {
            override fun getToken(): String? = pollToken

            // Returns null when no loaded UserMessage has a poll. Taking the smallest updatedAt
            // means the request covers every poll in the window.
            override fun getBaseTimestamp(): Long? {
                val minPollUpdatedAt = messageList.filter { it is UserMessage }
                    .mapNotNull { (it as? UserMessage)?.poll?.updatedAt }
                    .minOrNull()
                if (minPollUpdatedAt != null) {
                    Logger.dev("minPollUpdatedAt=$minPollUpdatedAt")
                }
                return minPollUpdatedAt
            }

            override fun clearToken() {
                pollToken = null
            }
        }, object : PollChangeLogsHandler {
            // Polls whose message is not in the window, or for which applyPoll returns false, are
            // skipped. notifyMessagesUpdated drops the call if none are left.
            override fun onResult(updatedPolls: List<Poll>, deletedPollIds: List<Long>, token: String?) {
                pollToken = token
                val updated = updatedPolls.mapNotNull { poll ->
                    (messageList.getById(poll.messageId) as? UserMessage)
                        ?.takeIf { it.applyPoll(poll) }
                }
                notifyMessagesUpdated(EventSourceInfo.POLL_CHANGELOG, updated)
            }
        })
    }

    override fun onChannelDeleted(collectionEventSource: EventSourceInfo, channelUrl: String) {
        Logger.info(">> MessageCollection::onChannelDeleted() source=$collectionEventSource")
        if (isCurrentChannel(channelUrl)) {
            notifyChannelDeleted(collectionEventSource, channelUrl)
        }
    }

    /**
     * Runs on mainExecutor. The parent is looked up in the window first, then in the local cache
     * when that is enabled, so the pending reply can carry its parent. The added event is reported
     * even when no parent is found.
     */
    private fun notifyPendingChildMessageCreated(childMessage: BaseMessage) {
        Logger.dev("messageId: ${childMessage.messageId}, parentMessageId: ${childMessage.parentMessageId}")
        mainExecutor.submit {
            var parent = messageList.getById(childMessage.parentMessageId)
            Logger.dev("parent from mem: ${parent?.message}")
            if (parent == null && context.isUseLocalCache) {
                parent = channelManager.channelCacheManager.getMessage(childMessage.parentMessageId)
                Logger.dev("parent from db: ${parent?.message}")
            }
            if (parent != null) {
                childMessage.applyParentMessage(parent)
            }
            dispatch {
                notifyMessagesAdded(EventSourceInfo.LOCAL_MESSAGE_PENDING_CREATED, listOf(childMessage))
            }
        }
    }

    override fun onChannelRemoved(collectionEventSource: EventSourceInfo, channel: GroupChannel) {
        onChannelDeleted(collectionEventSource, channel.url)
    }

    override fun onChannelUpdated(collectionEventSource: EventSourceInfo, channel: GroupChannel) {
        Logger.info(">> MessageCollection::onChannelUpdated() source=$collectionEventSource")
        if (isCurrentChannel(channel.url)) {
            notifyChannelUpdated(collectionEventSource, channel)
        }
    }

    /**
     * With an empty window, any message matching params is added. Otherwise, a matching message
     * inside the visible range is updated if it is already held and added if it is not. A held
     * message that no longer matches, or now falls outside the range, is deleted. Any other
     * message is ignored.
     */
    fun calculateUpsertAction(message: BaseMessage): UpsertAction {
        val belongsTo = params.belongsTo(message)
        if (messageList.isEmpty()) {
            return if (belongsTo) UpsertAction.ADD else UpsertAction.NONE
        }
        val contains = messageList.contains(message)
        Logger.dev("++ contains = $contains, belongsTo = $belongsTo")
        return if (belongsTo && shouldAddMessageToView(message)) {
            if (contains) UpsertAction.UPDATE else UpsertAction.ADD
        } else if (contains) {
            UpsertAction.DELETE
        } else {
            UpsertAction.NONE
        }
    }

    /**
     * A message is shown if it lies between the window's edges, or beyond an edge that has nothing
     * more to load. An empty window falls back to the synced bounds. Example: with edges 100 and
     * 200, a message at 150 is shown. A message at 250 is shown only when hasNext is false.
     */
    fun shouldAddMessageToView(message: BaseMessage): Boolean {
        val messageTs = message.createdAt
        val oldestTs = messageList.oldestMessage()?.createdAt ?: oldestTimestamp.get()
        val latestTs = messageList.latestMessage()?.createdAt ?: latestTimestamp.get()
        val shouldAdd = messageTs in oldestTs..latestTs
                || messageTs <= oldestTs && !hasPrevious
                || messageTs >= latestTs && !hasNext
        Logger.dev(
            "shouldAddMessageToView(). message: ${message.toLogString()}, " +
                    "oldestMessage: ${messageList.oldestMessage()?.toLogString()}, " +
                    "oldest/latestTs: [$oldestTs/$latestTs], shouldAdd: $shouldAdd"
        )
        return shouldAdd
    }

    override fun onChannelsUpdated(collectionEventSource: EventSourceInfo, channels: List<GroupChannel>) {
        Logger.info(">> MessageCollection::onChannelsUpdated() source=$collectionEventSource")
        channels.find { isCurrentChannel(it.url) }?.also {
            notifyChannelUpdated(collectionEventSource, it)
        }
    }

    /**
     * Called on reconnect. For a joined member it fetches the channel again on a separate thread
     * and treats error codes 400108 and 400201 as the channel being deleted. It then requests
     * change logs and checks for a huge gap. When hasNext is true it also refreshes the latest
     * message. Any other member state is reported as channel deletion.
     */
    fun checkChanges() {
        Logger.dev(">> MessageCollection::checkChanges(), memberState: ${channel.myMemberState}")
        if (channel.myMemberState == MemberState.JOINED) {
            val manager = channelManager
            val channelType = ChannelType.GROUP
            val channelUrl = channel.url
            if (channelUrl.isEmpty()) {
                val e = InvalidArgumentsException("channelUrl shouldn't be empty.")
                Logger.warn(e.message)
                Logger.dev(">> MessageCollection::checkChanges(). e: ${e.code}")
                val code = e.code
                if (code == 400108 || code == 400201) {
                    notifyChannelDeleted(EventSourceInfo.CHANNEL_CHANGELOG, channel.url)
                }
            } else {
                thread {
                    try {
                        manager.fetchChannel(channelType, channelUrl, true, false)
                    } catch (e: SendbirdException) {
                        Logger.dev(">> MessageCollection::checkChanges(). e: ${e.code}")
                        if (e.code == 400108 || e.code == 400201) {
                            notifyChannelDeleted(EventSourceInfo.CHANNEL_CHANGELOG, channel.url)
                        }
                    }
                }
            }
            channelManager.channelCacheManager.setMessageCollectionActive(channel, true)
            requestChangeLogs()
            checkHugeGapAndFillGap()
            if (hasNext) {
                updateChannelLatestMessage(null)
                confirmHasNext()
            }
        } else {
            dispatch {
                notifyChannelDeleted(EventSourceInfo.CHANNEL_CHANGELOG, it.channel.url)
            }
        }
    }

    /**
     * Only DISPOSED and CREATED throw. Every state from INITIALIZE_STARTED on passes, so
     * removeFailedMessages is accepted while initialize is still running.
     */
    @Throws(SendbirdException::class)
    fun checkAvailable() {
        when (lifecycle) {
            CollectionLifecycle.DISPOSED ->
                throw SendbirdException("Collection has been disposed.", 800600)
            CollectionLifecycle.CREATED ->
                throw SendbirdException("Collection has not been initialized.", 800100)
            else -> {
            }
        }
    }

    /**
     * Runs on hugeGapExecutor and only while live. An empty window is refilled around
     * startingPoint. Otherwise the loader is asked whether the span between the synced bounds and
     * the window's edges is too large. If it is, only onHugeGapDetected is sent. If not, the
     * returned messages are merged and fillNextGap and fillPreviousGap load the rest.
     */
    fun checkHugeGapAndFillGap() {
        Logger.dev("checkHugeGapAndFillGap(). cachedMessages size=${messageList.size()}")
        if (hugeGapExecutor.isEnabled() && isLive) {
            hugeGapExecutor.submit {
                try {
                    throwIfDisposed()
                } catch (e: SendbirdException) {
                    return@submit
                }
                if (messageList.size() <= 0) {
                    fillPreviousAndNextBlocking(startingPoint)
                    fillComplete.set(true)
                    return@submit
                }
                val oldestSyncedTs = oldestTimestamp.get()
                val latestSyncedTs = latestTimestamp.get()
                val prevStartTs = messageList.oldestMessage()!!.createdAt
                // With hasNext false the newer side is open-ended, so filling runs up to
                // Long.MAX_VALUE.
                val nextEndTs = if (hasNext) messageList.latestMessage()!!.createdAt else Long.MAX_VALUE
                // When both edges of the window already lie within the synced range, nothing is
                // fetched and completion is recorded.
                if (hasNext && oldestSyncedTs <= prevStartTs && latestSyncedTs >= nextEndTs) {
                    Logger.dev("checkHugeGapAndFillGap(). messages synced. concat event messages")
                    fillComplete.set(true)
                    return@submit
                }
                try {
                    val hugeGapParams = HugeGapParams(
                        channel.url,
                        channel.channelType,
                        prevStartTs,
                        oldestSyncedTs,
                        messageList.countBefore(oldestSyncedTs, true),
                        latestSyncedTs,
                        nextEndTs,
                        messageList.countAfter(latestSyncedTs, true)
                    )
                    val result = messageLoader.checkHugeGap(hugeGapParams)
                    Logger.dev(
                        "checkHugeGapAndFillGap(). hugeGap: ${result.first}, " +
                                "hasMore: [${result.second?.prevHasMore}, ${result.second?.nextHasMore}]"
                    )
                    Logger.dev("size: [${result.second?.prevMessages?.size}, ${result.second?.nextMessages?.size}]")
                    if (result.first) {
                        dispatch {
                            notifyHugeGapDetected()
                        }
                        return@submit
                    }
                    val response = result.second ?: return@submit
                    if (response.prevMessages.isNotEmpty()) {
                        val oldestTs = response.prevMessages.getOldestTs()
                        oldestTimestamp.setIfLess(oldestTs)
                        Logger.dev(
                            "requested: ${hugeGapParams.requestedPrevCount}, " +
                                    "received: ${response.prevMessages.size}"
                        )
                        // A previous page as large as requested means older messages exist beyond
                        // it.
                        if (response.prevMessages.size >= hugeGapParams.requestedPrevCount) {
                            Logger.dev("changing hasPrevious")
                            hasPrevious = true
                        }
                    }
                    if (response.nextMessages.isNotEmpty()) {
                        latestTimestamp.setIfGreater(response.nextMessages.getLatestTs())
                    }
                    val messages = ArrayList<BaseMessage>()
                    messages.addAll(response.nextMessages)
                    messages.addAll(response.prevMessages)
                    val filled = excludeSentMessages(messageList.addAll(messages), response.upsertResults)
                    if (filled.isNotEmpty()) {
                        dispatch {
                            notifyMessagesAdded(EventSourceInfo.MESSAGE_FILL, filled)
                        }
                    }
                    val sent = succeededMessages(response.upsertResults)
                    if (sent.isNotEmpty()) {
                        dispatch {
                            notifyMessagesUpdated(EventSourceInfo.EVENT_MESSAGE_SENT, sent)
                        }
                    }
                    fillNextGap(response.nextHasMore, latestTimestamp.get(), nextEndTs)
                    fillPreviousGap(response.prevHasMore, prevStartTs, oldestTimestamp.get())
                } catch (e: SendbirdException) {
                    Logger.dev("hugegap exception: ${Log.getStackTraceString(e)}")
                    Logger.dev("Manually filling gap.")
                    fillNextGap(true, latestTimestamp.get(), nextEndTs)
                    fillPreviousGap(true, prevStartTs, oldestTimestamp.get())
                }
            }
        }
    }

    /**
     * Returns true only when a newer latestMessage is stored. With a null argument it fetches the
     * single message before Long.MAX_VALUE, which is the newest one, using a copy of params with
     * an empty payload filter. Example: with 900 stored, a candidate at 1200 is stored and true is
     * returned; a candidate at 800 returns false. It does nothing when hasNext is false, and a
     * failed lookup also returns false.
     */
    private fun updateChannelLatestMessage(message: BaseMessage?): Boolean {
        if (!hasNext) return false
        Logger.debug("updateChannelLatestMessage(). message: ${message?.toLogString()}")
        try {
            val latest = message ?: messageManager.getMessagesBlocking(
                channel,
                Either.Right(Long.MAX_VALUE),
                params.copy().apply {
                    previousResultSize = 1
                    nextResultSize = 0
                    isInclusive = false
                    messagePayloadFilter = MessagePayloadFilter()
                }
            ).firstOrNull()
            if (latest != null && latest.createdAt > (latestMessage?.createdAt ?: 0L)) {
                latestMessage = latest
                Logger.debug("new latestMessage=$latestMessage")
                return true
            }
        } catch (e: Exception) {
            // a failed lookup keeps the current latest message
        }
        Logger.debug("latestMessage not changed; latestMessage=$latestMessage")
        return false
    }

    /**
     * When the window reaches the channel's end, the message goes through the upsert decision and
     * is reported. Otherwise it lies beyond the window and is only recorded as the channel's
     * latest message on mainExecutor.
     */
    override fun onMessageAdded(collectionEventSource: EventSourceInfo, channel: GroupChannel, message: BaseMessage) {
        Logger.info(">> MessageCollection::onMessageAdded() source=$collectionEventSource")
        if (isCurrentChannel(channel.url)) {
            if (!hasNext) {
                val change = applyToCachedMessages(collectionEventSource, listOf(message))
                if (change.addedMessages.isNotEmpty() && fillComplete.get()) {
                    latestTimestamp.setIfGreater(change.addedMessages[0].createdAt)
                }
                notifyCacheUpsertResults(change)
            } else {
                mainExecutor.submit { updateChannelLatestMessage(message) }
            }
        }
    }

    /**
     * If the last added message is newer than the stored latest message, the stored one may itself
     * be out of date, so the newest message is fetched again.
     */
    fun checkLatestMessage(list: List<BaseMessage>) {
        val latest = list.lastOrNull() ?: return
        if (updateChannelLatestMessage(latest)) {
            updateChannelLatestMessage(null)
        }
    }

    override fun onMessageDeleted(collectionEventSource: EventSourceInfo, channel: GroupChannel, messageId: Long) {
        Logger.info(">> MessageCollection::onMessageDeleted() source=$collectionEventSource, msgId=$messageId")
        if (isCurrentChannel(channel.url)) {
            messageList.removeById(messageId)?.also {
                notifyMessagesDeleted(collectionEventSource, listOf(it))
            }
        }
    }

    fun updateParentMessageInChildMessages(parentMessage: BaseMessage): List<BaseMessage> {
        Logger.dev(
            "MessageCollection::updateParentMessageInChildMessages(). parentMessage: ${parentMessage.messageId}"
        )
        return messageList.filter { it.parentMessageId == parentMessage.messageId }
            .filter { it.applyParentMessage(parentMessage) }
    }

    override fun onMessagesUpdated(
        collectionEventSource: EventSourceInfo,
        channel: GroupChannel,
        messages: List<BaseMessage>
    ) {
        Logger.info(">> MessageCollection::onMessageUpdated() source=$collectionEventSource")
        if (isCurrentChannel(channel.url)) {
            notifyCacheUpsertResults(applyToCachedMessages(collectionEventSource, messages))
        }
    }

    /**
     * Example: a latestMessage at 1500 and a window whose newest message is also at 1500 give
     * hasNext false. If the window's newest is at 1400, hasNext is left unchanged. Without a known
     * latest message nothing changes.
     */
    fun confirmHasNext() {
        if (!hasNext) return
        val currentLastMessage = latestMessage ?: return
        Logger.debug(
            "confirmHasNext(). currentLastMessage=${currentLastMessage.toLogString()}" +
                    ", cachedMessages.latestMessage=${messageList.latestMessage()?.toLogString()}"
        )
        val cachedLatest = messageList.latestMessage()
        if (cachedLatest != null && cachedLatest.createdAt >= currentLastMessage.createdAt) {
            hasNext = false
        }
        Logger.debug("confirmHasNext() done. hasNext=$hasNext")
    }

    /**
     * Every message is classified by calculateUpsertAction against the window as it was before any
     * change, and then the three groups are applied together. When replies carry parent info, the
     * children of any message with hasChildMessages get the parent copied in and are reported as
     * updated as well.
     */
    private fun applyToCachedMessages(
        source: EventSourceInfo,
        messages: List<BaseMessage>
    ): MessageChange {
        Logger.dev("source: $source, messages: ${messages.size}")
        val data = messages.groupBy(
            keySelector = { message ->
                calculateUpsertAction(message)
            },
            valueTransform = { message ->
                message
            }
        )
        val added: List<BaseMessage> = data[UpsertAction.ADD] ?: emptyList()
        val updated: MutableList<BaseMessage> = data[UpsertAction.UPDATE]?.toMutableList() ?: arrayListOf()
        val deleted: List<BaseMessage> = data[UpsertAction.DELETE] ?: emptyList()

        if (params.replyType != ReplyType.NONE && params.messagePayloadFilter.includeParentMessageInfo) {
            val messagesWithReply = messages
                .filter { it.hasChildMessages }
                .flatMap { updateParentMessageInChildMessages(it) }
            updated.addAll(messagesWithReply)
        }

        messageList.addAll(added)
        messageList.updateAll(updated)
        messageList.removeAll(deleted)

        val messageChange = MessageChange(source, added, updated, deleted)
        return messageChange
    }

    override fun onDisconnected() {
        fillComplete.set(false)
    }

    /**
     * Returns a new list without the messages whose upsert result is PENDING_TO_SUCCEEDED or
     * FAILED_TO_SUCCEEDED. Those are announced as EVENT_MESSAGE_SENT updates instead of additions,
     * so a sent message is not reported as both.
     */
    fun excludeSentMessages(
        messages: List<BaseMessage>,
        upsertResults: List<UpsertResult>
    ): MutableList<BaseMessage> {
        val sendingOrFailedMessages = messages.toMutableList()
        upsertResults.forEach { upsertResult ->
            val (sendingMessage, messageResultKind) = upsertResult
            val succeededResultKinds = setOf(
                UpsertResult.Kind.PENDING_TO_SUCCEEDED, UpsertResult.Kind.FAILED_TO_SUCCEEDED
            )
            if (messageResultKind in succeededResultKinds) {
                sendingOrFailedMessages.remove(sendingMessage)
            }
        }
        return sendingOrFailedMessages
    }

    override fun onReconnected() {
        checkChanges()
    }

    override fun registerEventHandler() {
        super.registerEventHandler()
        channelManager.addInternalChannelHandler(channelHandlerId2, object : InternalChannelHandler {
            override fun onPollVoted(channel: GroupChannel, event: PollVoteEvent) {
                handlePollVoteEvent(channel, event)
            }

            override fun onLocalMessageCanceled(canceledMessage: BaseMessage) {
                if (!isCurrentChannel(canceledMessage.channelUrl)) return
                notifyMessagesUpdated(EventSourceInfo.LOCAL_MESSAGE_CANCELED, listOf(canceledMessage))
                notifyPendingMessagesChanged()
            }

            // Works on a clone of the upserted message. Results for another channel, results of
            // kind NOTHING and messages outside params are dropped before any notification.
            override fun onLocalMessageUpserted(upsertResult: UpsertResult) {
                Logger.debug("onLocalMessageUpserted($upsertResult)")
                val message = BaseMessage.clone(upsertResult.upsertedMessage) ?: return
                val previousMessage = upsertResult.deletedMessage
                if (!isCurrentChannel(message.channelUrl)) {
                    Logger.debug(
                        "doesn't belong to current channel. " +
                                "current: ${channel.url}, upserted channel: ${message.channelUrl}"
                    )
                    return
                }
                if (upsertResult.type == UpsertResult.Kind.NOTHING) {
                    Logger.dev("result type NOTHING")
                    return
                }
                if (!params.belongsTo(message)) {
                    Logger.debug("message(${message.toLogString()}) doesn't belong to param")
                    return
                }
                when (upsertResult.type) {
                    UpsertResult.Kind.PENDING_CREATED -> {
                        // A pending reply goes through the parent lookup before it is reported. A
                        // top-level message is reported right away.
                        if (message.parentMessageId > 0L) {
                            notifyPendingChildMessageCreated(message)
                        } else {
                            notifyMessagesAdded(EventSourceInfo.LOCAL_MESSAGE_PENDING_CREATED, listOf(message))
                        }
                    }
                    UpsertResult.Kind.PENDING_TO_FAILED -> {
                        if (previousMessage != null) {
                            notifyMessagesUpdated(EventSourceInfo.LOCAL_MESSAGE_FAILED, listOf(message))
                        }
                    }
                    UpsertResult.Kind.FAILED_TO_PENDING -> {
                        notifyMessagesUpdated(EventSourceInfo.LOCAL_MESSAGE_RESEND_STARTED, listOf(message))
                    }
                    // If the window reaches the channel's end, the sent message is added and
                    // reported as sent, and latestTimestamp moves only when fillComplete is true.
                    // Otherwise the message lies beyond the window: its pending copy is reported
                    // as deleted and the message becomes the tracked latest.
                    UpsertResult.Kind.PENDING_TO_SUCCEEDED, UpsertResult.Kind.FAILED_TO_SUCCEEDED -> {
                        if (!hasNext) {
                            val addedMessages = messageList.addAll(listOf(message))
                            if (addedMessages.isNotEmpty()) {
                                if (fillComplete.get()) latestTimestamp.setIfGreater(addedMessages[0].createdAt)
                                notifyMessagesUpdated(EventSourceInfo.EVENT_MESSAGE_SENT, addedMessages)
                            }
                        } else if (previousMessage != null) {
                            mainExecutor.submit { updateChannelLatestMessage(message) }
                            notifyMessagesDeleted(EventSourceInfo.EVENT_MESSAGE_SENT, listOf(previousMessage))
                        }
                    }
                    UpsertResult.Kind.TRANSLATED -> {
                        // A translated message is reported only if it is already in the window.
                        if (messageList.update(message)) {
                            notifyMessagesUpdated(EventSourceInfo.EVENT_MESSAGE_UPDATED, listOf(message))
                        }
                    }
                    else -> {
                    }
                }
                when (upsertResult.type) {
                    UpsertResult.Kind.PENDING_CREATED, UpsertResult.Kind.PENDING_TO_SUCCEEDED -> {
                        notifyPendingMessagesChanged()
                    }
                    UpsertResult.Kind.PENDING_TO_FAILED, UpsertResult.Kind.FAILED_TO_PENDING -> {
                        notifyPendingMessagesChanged()
                        notifyFailedMessagesChanged()
                    }
                    UpsertResult.Kind.FAILED_TO_SUCCEEDED -> {
                        notifyFailedMessagesChanged()
                    }
                    else -> {
                    }
                }
            }

            // Messages older than the channel's new offset timestamp are removed from the window
            // and reported as deleted.
            override fun onMessageOffsetTimestampChanged(channel: GroupChannel) {
                Logger.debug("onMessageOffsetTimestampChanged. offset: ${channel.messageOffsetTimestamp}")
                val list = messageList.removeBefore(channel.messageOffsetTimestamp)
                notifyMessagesDeleted(EventSourceInfo.EVENT_CHANNEL_CHANGED, list)
            }

            override fun onMessageUpdated(channel: BaseChannel, message: BaseMessage) {
                if (channel is GroupChannel)
                    this@MessageCollection.onMessagesUpdated(
                        EventSourceInfo.EVENT_MESSAGE_UPDATED, channel, listOf(message)
                    )
            }

            override fun onMessageReceived(channel: BaseChannel, message: BaseMessage) {}

            // The reaction is applied in place. The message then goes through the upsert decision,
            // which may update it, or delete it if it no longer matches params.
            override fun onReactionUpdated(channel: BaseChannel, reactionEvent: ReactionEvent) {
                if (!isCurrentChannel(channel.url)) return
                if (channel !is GroupChannel) return
                if (!isLive) return
                messageList.getById(reactionEvent.messageId)
                    ?.takeIf { it.applyReactionEvent(reactionEvent) }
                    ?.also { message ->
                        this@MessageCollection.onMessagesUpdated(
                            EventSourceInfo.EVENT_REACTION_UPDATED, channel, listOf(message)
                        )
                    }
            }

            override fun onThreadInfoUpdated(channel: BaseChannel, threadInfoUpdateEvent: ThreadInfoUpdateEvent) {
                if (!isCurrentChannel(channel.url)) return
                if (channel !is GroupChannel) return
                if (!isLive) return
                messageList.getById(threadInfoUpdateEvent.targetMessageId)
                    ?.takeIf { it.applyThreadInfoUpdateEvent(threadInfoUpdateEvent) }
                    ?.also { message ->
                        this@MessageCollection.onMessagesUpdated(
                            EventSourceInfo.EVENT_THREAD_INFO_UPDATED, channel, listOf(message)
                        )
                    }
            }

            override fun onPollUpdated(channel: GroupChannel, event: PollUpdateEvent) {
                handlePollUpdateEvent(channel, event)
            }
        })
    }

    /**
     * Loads pages forward from oldestTs until a page's time range contains latestTs. Each page is
     * merged into the window, the synced upper bound is raised, and filled and sent messages are
     * reported. A final page is then fetched without the cache from the end of what was loaded.
     * That page sets hasNext and fillComplete. An error ends the fill after logging.
     */
    fun fillNextGap(hasMore: Boolean, oldestTs: Long, latestTs: Long) {
        Logger.dev(">> MessageCollection::fillNextGap(). hasMore: $hasMore, oldestTs=$oldestTs, latestTs=$latestTs")
        if (!nextGapExecutor.isEnabled()) return
        nextGapExecutor.submit {
            var startTs = oldestTs
            try {
                while (true) {
                    val messages = ArrayList<BaseMessage>()
                    val upsertResults = ArrayList<UpsertResult>()
                    if (hasMore) {
                        val result = messageLoader.loadNextForGap(startTs)
                        Logger.dev(
                            ">> MessageCollection::fillNextGap(). fillNextGap fromCache: ${result.fromCache}, " +
                                    "size: ${result.messages.size}"
                        )
                        messages.addAll(excludeSentMessages(result.messages, result.upsertResults))
                        upsertResults.addAll(result.upsertResults)
                    }
                    // Example: a page spanning 100 to 300 with a latestTs of 500 means keep
                    // loading; with a latestTs of 200 the gap is covered.
                    val loadMore = shouldLoadMore(messages, latestTs)
                    if (!loadMore) {
                        val ts = if (messages.isEmpty()) latestTs else messages.getLatestTs()
                        val result = messageLoader.loadNextWithoutCache(ts, params.nextResultSize)
                        Logger.dev(
                            ">> MessageCollection::fillNextGap(). loadNextWithoutCache fromCache: " +
                                    "${result.fromCache}, size: ${result.messages.size}"
                        )
                        val loaded = result.messages
                        upsertResults.addAll(result.upsertResults)
                        if (loaded.isNotEmpty()) {
                            messages.addAll(loaded)
                            messages.sortWith(messageList.comparator())
                        }
                        val count = params.getMessageCount(loaded, ts)
                        // This step can only clear hasNext, never set it.
                        if (hasNext) {
                            hasNext = count >= params.nextResultSize
                        }
                    }
                    startTs = messages.getLatestTs()
                    latestTimestamp.setIfGreater(startTs)
                    val added = messageList.addAll(messages)
                    if (!loadMore && hasNext) {
                        checkLatestMessage(added)
                        confirmHasNext()
                    }
                    val filled = excludeSentMessages(added, upsertResults)
                    if (filled.isNotEmpty()) {
                        dispatch {
                            notifyMessagesAdded(EventSourceInfo.MESSAGE_FILL, filled)
                        }
                    }
                    val sent = succeededMessages(upsertResults)
                    if (sent.isNotEmpty()) {
                        dispatch {
                            notifyMessagesUpdated(EventSourceInfo.EVENT_MESSAGE_SENT, sent)
                        }
                    }
                    if (!loadMore) {
                        fillComplete.set(true)
                        return@submit
                    }
                }
            } catch (e: Exception) {
                Logger.devError(e)
            }
        }
    }

    /**
     * Blocks the calling thread and retries only on exceptions, for at most three tries. Any
     * successful load, even an empty one, ends the loop. Example: two failures and then a success
     * return after the third try; three failures return with nothing loaded. A non-empty result
     * also starts fillNextGap from the newest message up to Long.MAX_VALUE.
     */
    fun fillPreviousAndNextBlocking(baseTs: Long) {
        Logger.dev("fillPreviousAndNextBlocking(). baseTs: $baseTs")
        var messages: List<BaseMessage>? = null
        var retryCount = 0
        while (true) {
            try {
                val result = messageLoader.loadInitial(baseTs)
                Logger.dev("fillPreviousAndNextBlocking(). messagesSize: ${result.messages.size}")
                val loaded = result.messages
                messages = loaded
                if (loaded.isNotEmpty()) {
                    val oldestTS = loaded.getOldestTs()
                    val latestTs = loaded.getLatestTs()
                    Logger.dev("fillPreviousAndNextBlocking(). oldestTS: $oldestTS, latestTs: $latestTs")
                    oldestTimestamp.setIfLess(oldestTS)
                    latestTimestamp.setIfGreater(latestTs)
                    val added = messageList.addAll(loaded)
                    hasPrevious = messageList.countBefore(baseTs, true) >= params.previousResultSize
                    Logger.dev("++ hasPrevious=$hasPrevious, hasNext=$hasNext")

                    val filled = excludeSentMessages(added, result.upsertResults)
                    if (filled.isNotEmpty()) {
                        dispatch {
                            notifyMessagesAdded(EventSourceInfo.MESSAGE_FILL, filled)
                        }
                    }
                    val sent = succeededMessages(result.upsertResults)
                    if (sent.isNotEmpty()) {
                        dispatch {
                            notifyMessagesUpdated(EventSourceInfo.EVENT_MESSAGE_SENT, sent)
                        }
                    }
                    messageList.latestMessage()?.also {
                        fillNextGap(true, it.createdAt, Long.MAX_VALUE)
                    }
                }
            } catch (e: Exception) {
                Logger.devError(e)
                retryCount++
            }
            Logger.dev("++ results size=${messages?.size ?: -1}, retry count=$retryCount")
            if (messages != null || retryCount >= 3) {
                return
            }
        }
    }

    /**
     * Works like fillNextGap in the other direction, walking back from latestTs until a page
     * covers oldestTs. The final page, fetched without the cache, sets hasPrevious. This fill
     * never changes fillComplete.
     */
    fun fillPreviousGap(hasMore: Boolean, oldestTs: Long, latestTs: Long) {
        Logger.dev(">> MessageCollection::fillPreviousGap(). hasMore: $hasMore, oldestTs=$oldestTs, latestTs=$latestTs")
        if (!previousGapExecutor.isEnabled()) return
        previousGapExecutor.submit {
            // loads backwards from latestTs until oldestTs is covered
            var startTs = latestTs
            try {
                while (true) {
                    val messages = ArrayList<BaseMessage>()
                    val upsertResults = ArrayList<UpsertResult>()
                    if (hasMore) {
                        val result = messageLoader.loadPreviousForGap(startTs)
                        Logger.dev(
                            ">> MessageCollection::fillPreviousGap(). fillPreviousGap fromCache: " +
                                    "${result.fromCache}, size: ${result.messages.size}"
                        )
                        messages.addAll(result.messages)
                        upsertResults.addAll(result.upsertResults)
                    }
                    val loadMore = shouldLoadMore(messages, oldestTs)
                    if (!loadMore) {
                        val ts = if (messages.isEmpty()) oldestTs else messages.getOldestTs()
                        val result = messageLoader.loadPreviousWithoutCache(ts, params.previousResultSize)
                        Logger.dev(
                            ">> MessageCollection::fillPreviousGap(). loadPreviousWithoutCache fromCache: " +
                                    "${result.fromCache}, size: ${result.messages.size}"
                        )
                        val loaded = result.messages
                        upsertResults.addAll(result.upsertResults)
                        if (loaded.isNotEmpty()) {
                            messages.addAll(loaded)
                            messages.sortWith(messageList.comparator())
                        }
                        val count = params.getMessageCount(loaded, ts)
                        hasPrevious = count >= params.previousResultSize
                        Logger.dev(
                            "hasPrevious: $hasPrevious, prevSize: $count, param size: ${params.previousResultSize}"
                        )
                    }
                    if (messages.isNotEmpty()) {
                        startTs = messages.getOldestTs()
                        oldestTimestamp.setIfLess(startTs)
                    }
                    val filled = excludeSentMessages(messageList.addAll(messages), upsertResults)
                    if (filled.isNotEmpty()) {
                        dispatch {
                            notifyMessagesAdded(EventSourceInfo.MESSAGE_FILL, filled)
                        }
                    }
                    val sent = succeededMessages(upsertResults)
                    if (sent.isNotEmpty()) {
                        dispatch {
                            notifyMessagesUpdated(EventSourceInfo.EVENT_MESSAGE_SENT, sent)
                        }
                    }
                    if (!loadMore) {
                        return@submit
                    }
                }
            } catch (e: Exception) {
                Logger.devError(e)
            }
        }
    }

    override fun unregisterEventHandler() {
        super.unregisterEventHandler()
        Logger.dev("unregister")
        channelManager.removeChannelHandler(true, channelHandlerId2)
    }

    /**
     * Runs before messages are handed to the handler so callbacks respect
     * params.messagePayloadFilter.
     */
    fun applyPayloadFilter(list: List<BaseMessage>) {
        list.forEach { msg ->
            msg.filterMessagePayload(params.messagePayloadFilter)
        }
    }

    fun getPendingMessages(): List<BaseMessage> {
        return if (lifecycle.initializeStarted()) {
            val cachedMessages = channelManager.channelCacheManager.loadPendingMessages(channel)
            val list = arrayListOf<BaseMessage>().apply {
                cachedMessages.forEach { if (params.belongsTo(it)) add(it) }
            }
            list.sortedWith(messageComparator)
        } else {
            Logger.warn("Collection is not initialized.")
            emptyList()
        }
    }

    /**
     * Before initialization the answer is false with a warning. After it, the answer is hasNext.
     */
    fun canLoadNext(): Boolean = if (lifecycle.initializeCache()) hasNext else {
        Logger.warn("Collection is not initialized.")
        false
    }

    fun canLoadPrevious(): Boolean = if (lifecycle.initializeCache()) hasPrevious else {
        Logger.warn("Collection is not initialized.")
        false
    }

    /**
     * The messages list is a mutable copy so initialize and loadNext can append cached messages
     * after creating the batch.
     */
    class MessageBatch(
        _messages: List<BaseMessage> = emptyList(),
        val upsertToSentMessages: List<BaseMessage> = emptyList()
    ) {
        val messages: MutableList<BaseMessage> = _messages.toMutableList()
    }

    companion object {
        /**
         * Example: a page spanning 100 to 300 with an endTs of 500 returns true, so loading
         * continues; an endTs of 200 returns false. An empty page returns false, which makes the
         * callers run their final step.
         */
        private fun shouldLoadMore(list: List<BaseMessage>, endTs: Long): Boolean {
            Logger.dev("MessageCollection::shouldLoadMore(). list size=${list.size}, endTs=$endTs")
            if (list.isEmpty()) return false
            val range = list.getTsRange()
            return endTs !in range
        }
    }
}
