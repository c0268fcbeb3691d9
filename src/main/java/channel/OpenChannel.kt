/*
 * Models an open channel on top of BaseChannel. It reads and writes the participant count,
 * operator list and custom type in channel JSON, and sends ban, mute, enter, leave,
 * participant-count and update requests through the client's request queue, reporting each outcome
 * to a callback. A successful ErrorHandler call is onError(null), and a failed one passes the
 * exception. The companion keeps a concurrent map of entered channels keyed by URL: entering adds
 * a channel, leaving removes it, and after a session is cleared each cached channel is entered
 * again with a latch wait, and the ones that fail are dropped. Fetches from the server run on a
 * new thread and upsert the result into the shared channel cache under the cache manager's lock,
 * while private JSON helpers return null instead of throwing.
 */
package channel

import app.callback.ErrorHandler
import app.callback.OpenChannelHandler
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import chat.command.EnterChannelCommand
import command.ParticipantCountCommand
import app.ClientContext
import app.error2.InvalidArgumentsException
import app.error2.SendbirdException
import app.request.GroupChannelGetRequest
import app.log.Logger
import app.sendbird.main.SendbirdChat
import app.broadcast.ChannelCacheHandler
import app.request2.ChannelUrlRequest
import app.channel.update.MessageRepository
import channel.request.BanUserRequest
import channel.request.MuteUserRequest
import channel.request.UnbanUserRequest
import channel.request.UnmuteUserRequest
import openchannel.request.CreateChannelRequest
import openchannel.request.CreateChannelWithCoverFile
import chat.params.OpenChannelCreateParams
import chat.params.OpenChannelListQueryParams
import chat.params.OpenChannelUpdateParams
import app.chat.filter.ChannelListQuery
import app.chat.member.User
import app.core3.ApiResponse
import app.core3.Either
import app.core3.eitherToLeft
import app.core3.putNonEmptyString
import app.core3.runWithHandler
import app.core3.toJsonArray
import java.math.BigDecimal
import java.math.BigInteger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread
import kotlin.concurrent.withLock

/**
 * Represents an open channel.
 *
 * Besides the common channel data it keeps the participant count, the operators
 * and the custom type read from the channel JSON.
 */
public class OpenChannel : BaseChannel {
    /**
     * The number of participants in an open channel.
     */
    public var participantCount: Int = 0
        /**
         * Set by updateFromJson from "participant_count" and by fetchParticipantCount; a missing
         * or unreadable count leaves the previous value in place.
         */
        internal set

    /**
     * The list of operators.
     */
    private val operatorList: MutableList<User> = mutableListOf()

    /**
     * The custom channel type that belongs to the OpenChannel.
     */
    public var customType: String? = null
        /**
         * Only updateFromJson assigns it, so JSON without "custom_type" keeps the earlier value
         * rather than clearing it.
         */
        private set

    /**
     * A copy of the current operators.
     */
    public val operators: List<User>
        get() = synchronized(this) {
            // Returns a snapshot, so hasOperator, getOperatorRole and toJson iterate a list that
            // later operator updates cannot change under them.
            operatorList.toList()
        }

    /**
     * The base constructor receives the message manager before the channel manager, the reverse of
     * this constructor's parameter order.
     */
    internal constructor(context: ClientContext, channelManager: ChannelCacheHandler, messageManager: MessageRepository, obj: JsonObject) :
        super(context, messageManager, channelManager, obj) {
        // Runs this class's readFromJson, which reads the base fields and then, through
        // updateFromJson, the count, operators and custom type present in obj.
        readFromJson(obj)
    }

    override fun toDebugString(): String =
        "${super.toDebugString()}\nOpenChannel{participantCount=$participantCount, operators=$operators, customType='$customType'}"

    override fun toJson(): JsonObject {
        // The open-channel fields are added on top of the base JSON; clone depends on this output,
        // because the constructor reads participant_count, operators and custom_type back from it.
        val obj = super.toJson()
        obj.addProperty("channel_type", GroupType.OPEN.value)
        obj.addProperty("participant_count", participantCount)
        obj.putNonEmptyString("custom_type", customType)
        // Operators come from the synchronized snapshot and are written as a JSON array of user
        // objects.
        obj.add("operators", operators.map { operator -> operator.toJson() }.toJsonArray())
        return obj
    }

    override fun readFromJson(obj: JsonObject) {
        super.readFromJson(obj)
        // Base fields first, then the open-channel fields; updateFromJson only overwrites fields
        // whose keys are present and readable in obj.
        updateFromJson(obj)
    }

    override fun toString(): String =
        "${super.toString()}\nOpenChannel{participantCount=$participantCount, operators=$operators, customType='$customType'}"

    @Synchronized
    override fun updateOperatorsTimestamp(operators: List<User>, updateTs: Long): Boolean {
        // The base method's result gates the replacement: when it returns false, the operator list
        // is left unchanged and false is passed back to the caller.
        if (!super.updateOperatorsTimestamp(operators, updateTs)) {
            return false
        }
        // Clear and addAll run under the same monitor as the operators getter, so a reader sees
        // either the whole old list or the whole new one.
        this.operatorList.clear()
        this.operatorList.addAll(operators)
        return true
    }

    /**
     * Matches by user ID only, against a snapshot of the operators; an empty operator list gives
     * false.
     */
    public fun hasOperator(userId: String): Boolean =
        operators.any { it.userId == userId }

    /**
     * Checks if the [user] specified is an operator in this open channel.
     */
    public fun isOperator(user: User?): Boolean {
        // A null user is never an operator.
        if (user == null) return false
        return hasOperator(user.userId)
    }

    override fun getOperatorRole(): MemberRole {
        // With no current user in the context the role is NONE; otherwise it is OPERATOR only if
        // that user's ID is in the operator list, e.g. current user "u1" with operators "u1" and
        // "u2" gives OPERATOR, while "u3" gives NONE.
        val userId = context.user?.userId ?: return MemberRole.NONE
        return if (operators.any { it.userId == userId }) {
            MemberRole.OPERATOR
        } else {
            MemberRole.NONE
        }
    }

    @Synchronized
    internal fun updateFromJson(jsonObject: JsonObject) {
        // Each field changes only when its key is present and readable, because getAsOrNull
        // returns null for a missing key or wrong type and the also block is then skipped; e.g.
        // {"participant_count": 5} sets the count to 5 and keeps the operators and custom type.
        jsonObject.getAsOrNull<Int>("participant_count")?.also { participantCount = it }
        // Array elements that are not JSON objects are dropped by mapNotNull; a present but empty
        // array clears the operator list, while an absent key keeps it.
        jsonObject.getAsOrNull<JsonArray>("operators")?.also { operatorArray ->
            val operatorObjects = operatorArray.mapNotNull { operatorElement ->
                operatorElement.toTypeOrNull<JsonObject>()
            }
            val users = operatorObjects.map { operatorObject ->
                User(context, operatorObject)
            }
            operatorList.clear()
            operatorList.addAll(users)
        }
        jsonObject.getAsOrNull<String>("custom_type")?.also { customType = it }
    }

    /**
     * Bans the [userId] specified from this open channel.
     */
    public fun banUser(
        userId: String,
        autoUnfreezeAfterSeconds: Int,
        handler: ErrorHandler?
    ) {
        // The request carries true, the channel URL, the user ID, a null description and
        // autoUnfreezeAfterSeconds; the handler gets onError(null) on success and the failure's
        // exception otherwise.
        context.requestQueue.send(
            BanUserRequest(true, url, userId, null, autoUnfreezeAfterSeconds)
        ) { response ->
            when (response) {
                is ApiResponse.Success -> runWithHandler(handler) { it.onError(null) }
                is ApiResponse.Failure -> runWithHandler(handler) { it.onError(response.value) }
            }
        }
    }

    /**
     * Unbans the [userId] specified from this open channel.
     */
    public fun unbanUser(userId: String, handler: ErrorHandler?) {
        context.requestQueue.send(UnbanUserRequest(true, url, userId)) { response ->
            when (response) {
                is ApiResponse.Success -> runWithHandler(handler) { it.onError(null) }
                is ApiResponse.Failure -> runWithHandler(handler) { it.onError(response.value) }
            }
        }
    }

    /**
     * Mutes the [userId] specified from this open channel.
     */
    public fun muteUser(userId: String, handler: ErrorHandler?) {
        // Delegates with no description and no duration, so both are sent as null in the
        // MuteUserRequest.
        muteUser(userId, null, null, handler)
    }

    /**
     * @param userId      The unique ID of the user to mute.
     * @param description The description of muting the user.
     * @param seconds     The muting interval in seconds.
     */
    private fun muteUser(
        userId: String,
        description: String?,
        seconds: Int?,
        handler: ErrorHandler?
    ) {
        // Description and seconds go into the request as given, null included; the result is
        // reported to the handler the same way as for banning.
        context.requestQueue.send(
            MuteUserRequest(true, url, userId, description, seconds)
        ) { response ->
            when (response) {
                is ApiResponse.Success -> runWithHandler(handler) { it.onError(null) }
                is ApiResponse.Failure -> runWithHandler(handler) { it.onError(response.value) }
            }
        }
    }

    /**
     * Unmutes the [userId] specified from this open channel.
     */
    public fun unmuteUser(userId: String, handler: ErrorHandler?) {
        context.requestQueue.send(UnmuteUserRequest(true, url, userId)) { response ->
            when (response) {
                is ApiResponse.Success -> runWithHandler(handler) { it.onError(null) }
                is ApiResponse.Failure -> runWithHandler(handler) { it.onError(response.value) }
            }
        }
    }

    /**
     * Updates an open channel.
     *
     * @param params The parameters to update an open channel.
     * @param handler The handler to receive the result.
     */
    public fun updateChannel(params: OpenChannelUpdateParams, handler: OpenChannelHandler?) {
        // The update goes through the channel cache handler, and the channel and error it delivers
        // are passed to the handler unchanged.
        channelManager.updateChannelRequest(url, params.copyWith()) { openChannel, e ->
            runWithHandler(handler) { it.onResult(openChannel, e) }
        }
    }

    /**
     * Enters into this open channel.
     */
    public fun enterChannel(handler: ErrorHandler?) {
        // The public entry sends the enter command with lazy set to true, whereas
        // enterChannelBlocking passes false.
        enterChannelInternal(true, handler)
    }

    internal fun enterChannelInternal(lazy: Boolean, handler: ErrorHandler?) {
        val channel = this
        // On success the handler is only called from refresh's callback, after the server fetch
        // completes, so onError(null) arrives later than the enter response itself.
        context.requestQueue.sendCommand(lazy, EnterChannelCommand(url)) { response ->
            when (response) {
                is ApiResponse.Success -> {
                    // Caching comes before the refresh, so containsChannel and getAllChannels
                    // report the channel as entered while the refresh is still running, and it
                    // stays cached even if the refresh fails.
                    cacheChannel(channel)
                    // The refresh result is not passed on; the handler only learns that entering succeeded.
                    channel.refresh { handler?.onError(null) }
                }
                is ApiResponse.Failure -> runWithHandler(handler) { it.onError(response.value) }
            }
        }
    }

    /**
     * Leaves this open channel.
     */
    public fun leave(handler: ErrorHandler?) {
        // Captured once, so the request, the removal from the entered-channel map and the cache
        // deletion in the callback all use the same URL.
        val url = url
        val channel = this
        context.requestQueue.send(ChannelUrlRequest(true, url)) { response ->
            when (response) {
                is ApiResponse.Success -> {
                    // On success the channel leaves both the companion's entered-channel map and
                    // the shared channel cache before the handler is told; on failure both are
                    // left untouched.
                    removeChannel(url)
                    channel.channelManager.channelCacheManager.deleteChannel(url)
                    runWithHandler(handler) { it.onError(null) }
                }
                is ApiResponse.Failure -> runWithHandler(handler) { it.onError(response.value) }
            }
        }
    }

    /**
     * Sends a participant-count command and copies "participant_count" from the reply into
     * participantCount; if the key is missing or not an int, the count is kept, yet the handler
     * still gets onError(null).
     */
    public fun fetchParticipantCount(handler: ErrorHandler?) {
        val channel = this
        context.requestQueue.sendCommand(true, ParticipantCountCommand(url)) { response ->
            when (response) {
                is ApiResponse.Success -> {
                    val json = response.value.json
                    json.getAsOrNull<Int>("participant_count")?.also { channel.participantCount = it }
                    runWithHandler(handler) { it.onError(null) }
                }
                is ApiResponse.Failure -> runWithHandler(handler) { it.onError(response.value) }
            }
        }
    }

    /**
     * Reloads this open channel from the server and stores it in the channel cache.
     */
    public fun refresh(handler: ErrorHandler?) {
        // These fixed settings make this an open-channel, non-internal fetch with the cache
        // bypassed, so the channel always comes from the server.
        val manager = channelManager
        val type = GroupType.OPEN
        val channelUrl = url
        val isInternal = false
        val useCache = false
        // An empty URL is reported to the handler on the calling thread; otherwise the work moves
        // to a new thread because submit(...).get() below blocks until the response arrives.
        if (channelUrl.isEmpty()) {
            val e = InvalidArgumentsException("channelUrl shouldn't be empty.")
            Logger.w(e.message)
            runWithHandler(handler) { it.onError(e) }
        } else {
            thread {
                val channel: BaseChannel?
                try {
                    if (channelUrl.isEmpty()) {
                        val e = InvalidArgumentsException("channelUrl shouldn't be empty.")
                        Logger.w(e.message)
                        throw e
                    }
                    // Read before the request so it could serve as a fallback; with useCache false
                    // the cache branch is skipped and a server failure is always thrown.
                    var cachedChannel = manager.channelCacheManager.getChannelFromCache(channelUrl)
                    if (useCache && cachedChannel is OpenChannel && !cachedChannel.isDirty) {
                        Logger.d("fetching channel from cache: ${cachedChannel.url}")
                    } else {
                        // The when covers both GroupType values; with type fixed to OPEN only the
                        // open-channel URL request is built.
                        val request = when (type) {
                            GroupType.OPEN -> openchannel.request.ChannelUrlRequest(channelUrl, isInternal)
                            GroupType.GROUP -> GroupChannelGetRequest(channelUrl, isInternal)
                        }
                        Logger.d("fetching channel from api: $channelUrl")
                        // get() blocks this worker thread until the queued request finishes.
                        when (val response = manager.requestQueue.submit(request).get()) {
                            is ApiResponse.Success -> {
                                Logger.d("return from remote")
                                // The channel built from the response is upserted into the shared
                                // cache while holding the manager's lock, and the upsert result,
                                // cast to OpenChannel, replaces cachedChannel; any exception from
                                // creating, upserting or casting becomes a SendbirdException so
                                // the catch below reports it.
                                cachedChannel = manager.lock.withLock {
                                    try {
                                        manager.channelCacheManager.upsertChannel(
                                            manager.createChannel(type, response.value, false),
                                            true
                                        ) as OpenChannel
                                    } catch (e: Exception) {
                                        throw SendbirdException(e)
                                    }
                                }
                            }
                            is ApiResponse.Failure -> {
                                // A dirty cached channel is returned only when the cache may be used.
                                if (!useCache || cachedChannel !is OpenChannel) {
                                    throw response.value
                                }
                                Logger.d("remote failed. return dirty cache ${cachedChannel.url}")
                            }
                        }
                    }
                    // Holds the upserted instance after a successful fetch, or the cached one when
                    // the cache or fallback path was taken.
                    channel = cachedChannel
                } catch (e: SendbirdException) {
                    // Only SendbirdException is caught here; the handler receives it and the
                    // thread ends without a success call.
                    runWithHandler(handler) { it.onError(e) }
                    return@thread
                }
                channel as OpenChannel
                // Success is signalled with onError(null); the refreshed channel itself is not
                // handed over, it is reachable through the channel cache.
                runWithHandler(handler) { it.onError(null) }
            }
        }
    }

    public companion object {
        /**
         * Holds the open channels this client has entered, keyed by URL: filled by cacheChannel
         * after a successful enter and reduced by leave, clearCache and refreshOpenChannels;
         * writes and snapshots are also synchronized on the map so they do not interleave.
         */
        private val channelCache = ConcurrentHashMap<String, OpenChannel>()

        /**
         * Copies the given channel through its JSON and returns a new channel.
         */
        @JvmStatic
        public fun clone(channel: OpenChannel): OpenChannel {
            // Builds a new instance that shares the context and managers, from toJson output;
            // anything toJson leaves out or the constructor does not read is not carried over.
            return OpenChannel(
                channel.context,
                channel.channelManager,
                channel.messageManager,
                channel.toJson()
            )
        }

        /**
         * Creates an open channel with the parameters.
         *
         * @param params    The parameters to create an open channel.
         * @param handler   The handler to receive the result.
         * @see [OpenChannelCreateParams]
         */
        @JvmStatic
        public fun createChannel(params: OpenChannelCreateParams, handler: OpenChannelHandler?) {
            // Uses the global chat main's local cache manager, whose request queue sends the
            // request and whose cache receives the new channel.
            val channelManager = SendbirdChat.chatMain.localCacheManager

            val copiedParams = params.copyWith()

            // A cover given as a file (Either.Right) needs the file request; any other cover,
            // including none, goes into CreateChannelRequest as its left value, null when there is
            // no cover. Operators are passed through eitherToLeft with a lambda that turns a user
            // list into user IDs.
            val request = when (val coverSource = copiedParams.coverSource) {
                is Either.Right<java.io.File> -> CreateChannelWithCoverFile(
                    copiedParams.name,
                    copiedParams.channelUrl,
                    coverSource.value,
                    copiedParams.data,
                    copiedParams.customType,
                    eitherToLeft(copiedParams.operatorSource, null) { users -> users.map { it.userId } }
                )

                else -> CreateChannelRequest(
                    copiedParams.name,
                    copiedParams.channelUrl,
                    coverSource?.left,
                    copiedParams.data,
                    copiedParams.customType,
                    eitherToLeft(copiedParams.operatorSource, null) { users -> users.map { it.userId } }
                )
            }

            channelManager.requestQueue.send(request) { response ->
                when (response) {
                    is ApiResponse.Success -> {
                        // Creation and upsert run under the manager's lock; if either throws, the
                        // handler gets a SendbirdException wrapping the cause and return@send
                        // leaves the callback, so no success result follows.
                        val channel = channelManager.lock.withLock {
                            try {
                                channelManager.channelCacheManager.upsertChannel(
                                    channelManager.createChannel(GroupType.OPEN, response.value, false),
                                    true
                                ) as OpenChannel
                            } catch (e: Exception) {
                                runWithHandler(handler) { it.onResult(null, SendbirdException(e)) }
                                return@send
                            }
                        }
                        // The new channel is upserted into the shared cache but not entered, so it
                        // is not added to the entered-channel map.
                        runWithHandler(handler) { it.onResult(channel, null) }
                    }
                    is ApiResponse.Failure -> {
                        runWithHandler(handler) { it.onResult(null, response.value) }
                    }
                }
            }
        }

        /**
         * Creates a list query with the filter conditions from [OpenChannelListQueryParams].
         *
         * @param params    The parameters to get a list query.
         * @see [OpenChannelListQueryParams]
         * @see [ChannelListQuery]
         */
        @JvmStatic
        public fun createOpenChannelListQuery(params: OpenChannelListQueryParams): ChannelListQuery {
            // The query gets the global context and local cache manager plus params.copy(), its
            // own params object.
            return ChannelListQuery(
                SendbirdChat.chatMain.context,
                SendbirdChat.chatMain.localCacheManager,
                params.copy()
            )
        }

        /**
         * Enters [channel] and waits for the result; throws the error if entering failed.
         */
        internal fun enterChannelBlocking(channel: OpenChannel) {
            // The latch is counted down in the enter callback, so await blocks the caller until
            // entering and its refresh finish; the caller must not be the thread that runs that
            // callback, or await never returns.
            val latch = CountDownLatch(1)
            // Written on the callback thread and read after await; countDown and await order the
            // write before the read. A failed refresh after a successful enter still leaves it
            // null.
            var exception: SendbirdException? = null
            channel.enterChannelInternal(false) {
                exception = it
                latch.countDown()
            }
            latch.await()
            exception?.also {
                throw it
            }
        }

        /**
         * Gets the open channel with [channelUrl], from the channel cache if it is there and not dirty,
         * otherwise from the server, then returns it in the callback of [OpenChannelHandler] on success;
         * otherwise, returns a [SendbirdException].
         *
         * @param channelUrl    The channel url of an open channel.
         * @param handler       The handler, which returns either the [OpenChannel] or [SendbirdException].
         * @see OpenChannelHandler
         */
        @JvmStatic
        public fun requestChannel(channelUrl: String, handler: OpenChannelHandler?) {
            // Same flow as refresh but with useCache true: a cached open channel that is not dirty
            // is returned without any request, and a dirty one is returned when the server call
            // fails.
            val channelManager = SendbirdChat.chatMain.localCacheManager
            val type = GroupType.OPEN
            val isInternal = false
            val useCache = true

            if (channelUrl.isEmpty()) {
                val e = InvalidArgumentsException("channelUrl shouldn't be empty.")
                Logger.w(e.message)
                runWithHandler(handler) { it.onResult(null, e) }
            } else {
                // Runs on a new thread because the server fetch below blocks on get().
                thread {
                    val channel: BaseChannel?
                    try {
                        if (channelUrl.isEmpty()) {
                            val e = InvalidArgumentsException("channelUrl shouldn't be empty.")
                            Logger.w(e.message)
                            throw e
                        }
                        var cachedChannel = channelManager.channelCacheManager.getChannelFromCache(channelUrl)
                        // E.g. a cached, non-dirty OpenChannel for this URL skips the request
                        // entirely and is returned as it is.
                        if (useCache && cachedChannel is OpenChannel && !cachedChannel.isDirty) {
                            Logger.d("fetching channel from cache: ${cachedChannel.url}")
                        } else {
                            val request = when (type) {
                                GroupType.OPEN -> openchannel.request.ChannelUrlRequest(channelUrl, isInternal)
                                GroupType.GROUP -> GroupChannelGetRequest(channelUrl, isInternal)
                            }
                            Logger.d("fetching channel from api: $channelUrl")
                            when (val response = channelManager.requestQueue.submit(request).get()) {
                                is ApiResponse.Success -> {
                                    Logger.d("return from remote")
                                    // The upserted channel from the cache replaces the earlier
                                    // lookup; exceptions become SendbirdException so the catch
                                    // below reports them as a null channel with the error.
                                    cachedChannel = channelManager.lock.withLock {
                                        try {
                                            channelManager.channelCacheManager.upsertChannel(
                                                channelManager.createChannel(type, response.value, false),
                                                true
                                            ) as OpenChannel
                                        } catch (e: Exception) {
                                            throw SendbirdException(e)
                                        }
                                    }
                                }
                                is ApiResponse.Failure -> {
                                    // A dirty cached channel is returned only when the cache may be used.
                                    if (!useCache || cachedChannel !is OpenChannel) {
                                        throw response.value
                                    }
                                    Logger.d("remote failed. return dirty cache ${cachedChannel.url}")
                                }
                            }
                        }
                        channel = cachedChannel
                    } catch (e: SendbirdException) {
                        runWithHandler(handler) { it.onResult(null, e) }
                        return@thread
                    }
                    // Reached only when the try completed, so channel holds an OpenChannel from
                    // the cache lookup or the upsert cast.
                    val openChannel = channel as OpenChannel
                    runWithHandler(handler) { it.onResult(openChannel, null) }
                }
            }
        }

        /** A cleared session: the open channels entered are entered again. */
        internal fun onSessionCleared() {
            // Errors from re-entering are logged at debug level and swallowed, so this call never
            // throws to its caller.
            try {
                refreshOpenChannels()
            } catch (e: Exception) {
                Logger.d(e)
            }
        }

        /**
         * True only for channels entered and not removed since.
         */
        internal fun containsChannel(url: String): Boolean {
            return channelCache.containsKey(url)
        }

        /**
         * Enters all cached open channels again when the local cache is used,
         * and drops the ones that could not be entered.
         */
        @Throws(Exception::class)
        internal fun refreshOpenChannels() {
            // A snapshot taken under the map's lock, so the loop below never iterates the live
            // map.
            val list = getAllChannels()

            Logger.d("Enter open channels: ${list.size}")
            // With the local cache off, no channel is re-entered and the map is left as it is.
            if (SendbirdChat.chatMain.context.isUseLocalCache) {
                val failedChannels = ArrayList<OpenChannel>()
                for (channel: OpenChannel in list) {
                    try {
                        // Each enter blocks until its result arrives, so channels are re-entered
                        // one after another on the calling thread.
                        enterChannelBlocking(channel)
                    } catch (e: Exception) {
                        failedChannels.add(channel)
                    }
                }

                // Only channels whose enter threw are removed, after all enters are done; the rest
                // stay in the map.
                for (channel: OpenChannel in failedChannels) {
                    removeChannel(channel.url)
                }
            }
        }

        internal fun removeChannel(url: String) {
            synchronized(channelCache) {
                // A URL not in the map is ignored.
                channelCache.remove(url)
            }
        }

        /**
         * Returns the list of the open channels stored in the memory cache.
         */
        public fun getAllChannels(): List<OpenChannel> = synchronized(channelCache) {
            // Returns a copy of the values, so later enters or leaves do not change the returned
            // list.
            channelCache.values.toList()
        }

        public fun clearCache(): Unit = synchronized(channelCache) {
            // Empties only the entered-channel map; the shared channel cache is not touched here.
            channelCache.clear()
        }

        internal fun cacheChannel(channel: OpenChannel): Unit = synchronized(channelCache) {
            // Keyed by URL, so caching a channel with the same URL replaces the earlier instance.
            channelCache[channel.url] = channel
        }
    }
}

/**
 * Reads [key] as [T]; primitives are converted, objects and arrays are cast.
 * Returns null if the key is missing or the value can't be read.
 */
private inline fun <reified T : Any> JsonObject.getAsOrNull(key: String): T? {
    // A missing key gives null without logging; a JsonNull value falls to the else branch and also
    // gives null.
    if (!has(key)) return null
    return try {
        // Primitives are converted through toTypeOrNull, while objects and arrays are cast to the
        // reified T, e.g. getAsOrNull<Int> on a JSON object throws ClassCastException, which is
        // caught below.
        when (val element = get(key)) {
            is JsonPrimitive -> element.toTypeOrNull<T>()
            is JsonObject -> element as T
            is JsonArray -> element as T
            else -> null
        }
    } catch (e: Exception) {
        // Cast failures are logged as errors here, whereas conversion failures inside toTypeOrNull
        // are caught there and only logged at debug level.
        Logger.e(e)
        null
    }
}

/**
 * Converts this element to [T], or returns null and logs the mismatch if that fails.
 */
private inline fun <reified T : Any> JsonElement.toTypeOrNull(): T? {
    return try {
        // Dispatches on the requested class to Gson's asX accessors; e.g. asking for Int from the
        // primitive "12" gives 12, while "abc" throws NumberFormatException, caught below.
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
            // A JsonElement request returns the element itself without conversion.
            JsonElement::class -> this as T
            else -> null
        }
    } catch (e: Exception) {
        // Failures on JsonNull are not logged; other mismatches log the expected type and the
        // actual element.
        if (this !is JsonNull) {
            Logger.d("Json parse expected : ${T::class.java.simpleName}, actual: $this")
        }
        null
    }
}
