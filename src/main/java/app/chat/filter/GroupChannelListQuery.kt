/*
 * Pages through the current user's group channels with a cursor token. next() hands the request to
 * the queue with a callback, and fetch() blocks for the same page. Both pass the answer through
 * onPage, which stores the channels in the shared cache and moves token and hasNext forward. Both
 * methods are synchronized on the query, and isRunning marks a request in flight so that a second
 * next() is refused.
 */
package app.chat.filter

import api.ApiEndpoint
import app.ClientContext
import app.broadcast.ChannelCacheHandler
import app.callback.GroupChannelsHandler
import app.core3.ApiResponse
import app.core3.dispatchIfNotNull
import app.error2.ConnectionRequiredException
import app.error2.SendbirdException
import app.request.ListRequestSpec
import channel.GroupChannel
import channel.GroupType
import chat.params.ChannelListParams
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * The current user's group channels, a page per next() (the service's my_group_channels), kept
 * in the channel cache ([dataSource]) as they come.
 */
class GroupChannelListQuery(
    private val context: ClientContext,
    private val dataSource: ChannelCacheHandler,
    params: ChannelListParams?
) {
    private val params = params ?: ChannelListParams()

    val order: ChannelOrder
        get() = params.order

    val metaDataOrderKeyFilter: String?
        get() = params.metaDataOrderKeyFilter

    val customTypes: List<String>?
        get() = params.customTypes

    val includeEmpty: Boolean
        get() = params.includeEmpty

    val includeFrozen: Boolean
        get() = params.includeFrozen

    val limit: Int
        get() = params.limit

    /**
     * Empty before the first page, and again once the service sends no next cursor; onPage derives
     * hasNext from it.
     */
    var token: String = ""
        private set

    var hasNext: Boolean = true
        private set

    /**
     * Volatile, since the response callback clears it outside the synchronized block.
     */
    @Volatile
    var isRunning: Boolean = false
        private set

    /**
     * Leaves hasNext unchanged, so a caller that moves the cursor sets both values.
     */
    fun setToken(token: String?) {
        this.token = token ?: ""
    }

    fun setHasNext(hasNext: Boolean) {
        this.hasNext = hasNext
    }

    /** The next page of channels to [handler]; an empty page once there are no more. */
    @Synchronized
    fun next(handler: GroupChannelsHandler?) {
        val user = context.user
        // Checks run in this order. With no user, the call fails with hasNext false. With a
        // request in flight, it fails with code 800170. When the query is exhausted, it answers an
        // empty list with no error.
        when {
            user == null -> {
                dispatchIfNotNull(handler) {
                    it.onResult(null, null, false, null, ConnectionRequiredException("Connection must be made before getting channels."))
                }
                return
            }
            isRunning -> {
                dispatchIfNotNull(handler) { it.onResult(null, null, hasNext, token, SendbirdException("Query in progress.", 800170)) }
                return
            }
            !hasNext -> {
                dispatchIfNotNull(handler) { it.onResult(emptyList(), null, false, token, null) }
                return
            }
        }
        // Set before send so that a next() arriving while the response is pending hits the
        // in-progress branch; the lock is released as soon as send returns.
        isRunning = true
        val request = MyGroupChannelsRequest(user!!.userId, token, params)
        context.requestQueue.send(request) { response ->
            isRunning = false
            when (response) {
                is ApiResponse.Success -> {
                    // onPage has already advanced token and hasNext, so the handler gets the
                    // cursor for the following page.
                    val channels = onPage(response.value)
                    dispatchIfNotNull(handler) { it.onResult(channels, null, hasNext, token, null) }
                }
                is ApiResponse.Failure -> dispatchIfNotNull(handler) { it.onResult(null, null, hasNext, token, response.exception) }
            }
        }
    }

    /** The next page on the calling thread; a failure is thrown (app.broadcast.ChannelRepository, ChannelSyncManagerImpl). */
    @Synchronized
    fun fetch(): List<GroupChannel> {
        val user = context.user ?: throw ConnectionRequiredException("Connection must be made before getting channels.")
        if (!hasNext) return emptyList()
        isRunning = true
        try {
            // Blocks on get() while holding the query's lock, so next() waits until the response
            // arrives.
            return when (val response = context.requestQueue.send(MyGroupChannelsRequest(user.userId, token, params)).get()) {
                is ApiResponse.Success -> onPage(response.value)
                is ApiResponse.Failure -> throw response.exception
            }
        } finally {
            // Cleared in finally so that a thrown failure does not leave the query marked as
            // running.
            isRunning = false
        }
    }

    /** Whether [channel] belongs in this query's list (ChannelRepository's pages from the cache). */
    fun matches(channel: GroupChannel): Boolean =
        (customTypes.isNullOrEmpty() || channel.customType in customTypes.orEmpty()) &&
            (includeEmpty || channel.lastMessage != null) &&
            (includeFrozen || !channel.isFrozen)

    /** Keeps a page's channels in the channel cache and takes the next page's token. */
    private fun onPage(json: JsonObject): List<GroupChannel> {
        // Entries that are not objects are skipped, and a missing array gives an empty list. Each
        // channel replaces any cached channel with the same URL.
        val channels = (json.get("channels") as? JsonArray)?.filterIsInstance<JsonObject>()?.map {
            dataSource.channelCache.upsertChannel(dataSource.parseChannel(GroupType.GROUP, it, false), true) as GroupChannel
        } ?: emptyList()
        // Example: "next":"abc" gives token "abc" and hasNext true. A missing, non-primitive or
        // empty next gives "" and ends paging.
        token = json.get("next")?.takeIf { it.isJsonPrimitive }?.asString ?: ""
        hasNext = token.isNotEmpty()
        return channels
    }

    private class MyGroupChannelsRequest(userId: String, private val token: String, private val listParams: ChannelListParams) : ListRequestSpec {
        override val url: String = ApiEndpoint.USERS_USERID_MYGROUPCHANNELS.publicUrl().format(app.core3.UrlEncoder.encode(userId))

        /**
         * Rebuilt on each read from the current token. The order is sent lowercased, for example
         * "latest_last_message". Custom types ["a","b"] are sent as "a,b", or as null when the
         * list is empty.
         */
        override val params: Map<String, String?>
            get() = linkedMapOf(
                "token" to token,
                "limit" to listParams.limit.toString(),
                "order" to listParams.order.name.lowercase(),
                "show_empty" to listParams.includeEmpty.toString(),
                "show_member" to "true",
                "show_frozen" to listParams.includeFrozen.toString(),
                "custom_types" to listParams.customTypes?.takeIf { it.isNotEmpty() }?.joinToString(","),
                "metadata_order_key" to listParams.metaDataOrderKeyFilter
            )
    }
}
