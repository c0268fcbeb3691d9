/*
 * Pages through open channels. next() turns away overlapping calls and finished queries; otherwise
 * it marks the query as loading and sends a ChannelListRequest, built from the stored cursor and
 * filters, through the context's request queue. onResponse receives the reply and reads the "next"
 * cursor. It parses the "channels" array into OpenChannel objects under the cache lock, adds them
 * to the channel cache, clears loading and passes the list or an error to the handler. The cursor
 * and hasNext fields carry state from page to page, so each call must wait for the previous
 * result.
 */
package app.chat.filter

import app.ClientContext
import app.callback.OpenChannelListHandler
import app.broadcast.ChannelCacheHandler
import app.core3.ApiResponse
import app.core3.dispatchIfNotNull
import app.error2.SendbirdException
import app.log.Logger
import channel.GroupType
import channel.OpenChannel
import chat.params.OpenChannelListQueryParams
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import app.request.ChannelListRequest

class ChannelListQuery(
    private val context: ClientContext,
    private val channelManager: ChannelCacheHandler,
    params: OpenChannelListQueryParams
) {
    /**
     * Starts true, so the first next() sends a request with the empty cursor.
     */
    private var hasNext = true
    private var loading = false
    private var cursor = ""
    private val limit = params.limit
    private val filterKey = params.nameKeyword
    private val filterValue = params.urlKeyword
    private val customType = params.customTypeFilter
    private val includeFrozen = params.includeFrozen
    private val includeMetadata = params.includeMetadata

    private fun onResponse(handler: OpenChannelListHandler?, resp: ApiResponse<JsonObject?>) {
        when (resp) {
            is ApiResponse.Success -> {
                val chanJson = resp.value
                // Only a primitive "next" gives a string. An object or array fails the cast, and
                // the outer catch logs it and yields null.
                val nextOpt = if (chanJson != null && chanJson.has("next")) {
                    try {
                        when (val element = chanJson.get("next")) {
                            is JsonPrimitive -> try {
                                element.asString
                            } catch (e: Exception) {
                                Logger.debugfDefault("Json parse expected : ${String::class.java.simpleName}, actual: $element")
                                null
                            }
                            // objects and arrays are no strings; the failing cast is logged below
                            is JsonObject, is JsonArray -> element as String
                            else -> null
                        }
                    } catch (e: Exception) { Logger.debugThrowableDefault(e); null }
                } else null
                // A missing or empty "next" leaves the cursor empty and ends paging. For example,
                // "abc" gives cursor "abc" and hasNext true, while "" gives hasNext false, so the
                // following next() returns an empty list without a request.
                cursor = nextOpt ?: ""
                hasNext = cursor.length > 0
                val jsonArray = if (chanJson!!.has("channels")) {
                    try {
                        when (val element = chanJson.get("channels")) {
                            is JsonPrimitive -> try {
                                element.asJsonArray
                            } catch (e: Exception) {
                                Logger.debugfDefault("Json parse expected : ${JsonArray::class.java.simpleName}, actual: $element")
                                null
                            }
                            is JsonObject -> element as JsonArray
                            is JsonArray -> element
                            else -> null
                        }
                    } catch (e: Exception) { Logger.debugThrowableDefault(e); null }
                } else null
                // Elements that are not objects are dropped. JsonNull is dropped silently, and any
                // other kind is logged first.
                val jsonObjects = jsonArray?.mapNotNull {
                    try { it.asJsonObject } catch (e: Exception) {
                        if (it !is JsonNull) {
                            Logger.debugfDefault("Json parse expected : ${JsonObject::class.java.simpleName}, actual: $it")
                        }
                        null
                    }
                } ?: emptyList()
                // The lock covers both parsing and adding to the cache, and the finally block
                // releases it even on the early return below.
                channelManager.cacheLock.lock()
                val channels = try {
                    jsonObjects.map { channelManager.parseChannel(GroupType.OPEN, it, false) }
                        .filterIsInstance<OpenChannel>()
                        .also { channelManager.channelCache.addAll(it, false) }
                } catch (e: Exception) {
                    loading = false
                    dispatchIfNotNull(handler) { it.onResult(null, SendbirdException(e, 0)) }
                    return
                } finally {
                    channelManager.cacheLock.unlock()
                }
                loading = false
                dispatchIfNotNull(handler) { it.onResult(channels, null) }
            }
            is ApiResponse.Failure -> {
                // The cursor is left unchanged on failure, so a later next() asks for the same
                // page again.
                loading = false
                dispatchIfNotNull(handler) { it.onResult(null, resp.exception) }
            }
        }
    }

    fun hasNext(): Boolean = hasNext

    /**
     * The lock makes the check and set of loading atomic. onResponse runs later, outside this
     * lock.
     */
    @Synchronized
    fun next(handler: OpenChannelListHandler?) {
        when {
            loading -> {
                // A call made while a request is pending gets error 800170 and leaves that request
                // running.
                dispatchIfNotNull(handler) { it.onResult(null, SendbirdException("Query in progress.", 800170)) }
                return
            }
            !hasNext -> {
                dispatchIfNotNull(handler) { it.onResult(emptyList(), null) }
                return
            }
            else -> loading = true
        }
        // The request carries the current cursor, so each call fetches the page after the last
        // successful one.
        val req = ChannelListRequest(
            cursor,
            limit,
            filterKey,
            filterValue,
            customType,
            null,
            null,
            includeFrozen,
            includeMetadata,
        )
        context.requestQueue.send(req) { onResponse(handler, it) }
    }

}
