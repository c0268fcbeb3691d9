/*
 * Fetches a channel's participant list one page per requestNext call and reports either users or
 * an error to a handler. requestNext rejects an empty channel URL or an overlapping call, answers
 * an exhausted query with an empty list, and otherwise marks itself busy and sends a
 * ParticipantListRequest with the stored token. The response callback saves the returned "next"
 * token, turns each object in "participants" into a User, clears the busy flag and reports the
 * result.
 */
package app.banned

import app.ClientContext
import app.callback.UsersHandler
import app.chat.member.User
import app.core3.ApiResponse
import app.core3.dispatchIfNotNull
import app.error2.InvalidArgumentsException
import app.error2.SendbirdException
import app.log.Logger
import or.ParticipantListRequest
import chat.params.ParticipantListQueryParams
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

class ParticipantListQuery(
    private val sdkContext: ClientContext,
    params: ParticipantListQueryParams
) {

    private val limit: Int = params.limit
    private val channelUrl: String = params.channelUrl

    /**
     * Set before sending and cleared in onResponse on success or failure; while set, further calls
     * get error 800170 instead of a second request.
     */
    private var requesting = false

    /**
     * Empty for the first page; afterwards holds the server's "next" value.
     */
    private var nextToken = ""

    /**
     * Only ever goes from true to false, once a response carries no usable "next".
     */
    var hasNext = true
        private set

    /**
     * Synchronized so checking and setting requesting happen as one step for concurrent callers.
     */
    @Synchronized
    fun requestNext(handler: UsersHandler?) {
        if (channelUrl.isEmpty()) {
            dispatchIfNotNull(handler) {
                it.onResult(null, InvalidArgumentsException("channelUrl shouldn't be empty."))
            }

            return
        }

        if (requesting) {
            dispatchIfNotNull(handler) {
                it.onResult(null, SendbirdException("Query in progress.", 800170))
            }

            return
        }

        // An exhausted query reports success with an empty list rather than an error.
        if (!hasNext) {
            dispatchIfNotNull(handler) {
                it.onResult(emptyList(), null)
            }

            return
        }

        requesting = true

        val request = ParticipantListRequest(
            channelUrl = channelUrl,
            token = nextToken,
            limit = limit
        )

        sdkContext.requestQueue.send(request) { response ->
            onResponse(this, handler, response)
        }
    }

    private fun onResponse(
        query: ParticipantListQuery,
        handler: UsersHandler?,
        response: ApiResponse<*>
    ) {
        if (response is ApiResponse.Success) {
            val json = response.value as JsonObject?

            query.nextToken = json?.let { readNextToken(it) } ?: ""
            // A missing, null or unreadable "next" all become "", so a response holding only
            // "participants" delivers those users and ends paging.
            if (query.nextToken.isEmpty()) {
                query.hasNext = false
            }

            // A missing array becomes empty, and non-object elements are dropped, so [object, 5,
            // null] yields one User.
            val usersMap = (json?.let { readParticipants(it) } ?: JsonArray())
                .map { toJsonObjectOrNull(it) }
                .filterNotNull()

            val users = usersMap.map { User(query.sdkContext, it) }

            // Cleared before dispatching, so a requestNext made from the handler is not refused as
            // in progress.
            query.requesting = false

            dispatchIfNotNull(handler) {
                it.onResult(users, null)
            }
        } else if (response is ApiResponse.Failure) {
            // A failure leaves nextToken and hasNext untouched, so the next call asks for the same
            // page again.
            query.requesting = false

            dispatchIfNotNull(handler) {
                it.onResult(null, response.exception)
            }
        }
    }

    // Reads "next" as a string; an object or array value fails the cast and is logged.
    private fun readNextToken(json: JsonObject): String? {
        if (!json.has("next")) return null
        return try {
            when (val element = json.get("next")) {
                is JsonPrimitive -> try {
                    // Gson's asString also converts numbers and booleans, so a numeric "next"
                    // becomes its text form.
                    element.asString
                } catch (e: Exception) {
                    logParseMismatch(String::class.java, element)
                    null
                }
                is JsonObject, is JsonArray -> element as String
                else -> null
            }
        } catch (e: Exception) {
            // Any exception from the branches is logged and treated as an absent token.
            Logger.e(e)
            null
        }
    }

    // Reads "participants" as an array; an object value fails the cast and is logged.
    private fun readParticipants(json: JsonObject): JsonArray? {
        if (!json.has("participants")) return null
        return try {
            when (val element = json.get("participants")) {
                is JsonPrimitive -> try {
                    // Gson's asJsonArray throws for a primitive, so this branch ends in the logged
                    // null.
                    element.asJsonArray
                } catch (e: Exception) {
                    logParseMismatch(JsonArray::class.java, element)
                    null
                }
                is JsonObject -> element as JsonArray
                is JsonArray -> element
                else -> null
            }
        } catch (e: Exception) {
            Logger.e(e)
            null
        }
    }

    private fun toJsonObjectOrNull(element: JsonElement): JsonObject? =
        try {
            element.asJsonObject
        } catch (e: Exception) {
            logParseMismatch(JsonObject::class.java, element)
            null
        }

    private fun logParseMismatch(expected: Class<*>, element: JsonElement) {
        // Explicit JSON nulls are skipped silently; only other mismatches are logged.
        if (element !is JsonNull) {
            Logger.w("Json parse expected : ${expected.simpleName}, actual: $element")
        }
    }
}
