/*
 * Pages through a user list with a cursor: each loadUsers call sends one request built from the
 * query's fixed filters plus the last "next" token, and handleResponse stores the new token and
 * hands the parsed users to the handler. A flag blocks overlapping calls until a response comes
 * back. Once the server returns no "next" value, hasMore turns false and later calls get an empty
 * list without sending a request. The private JSON helpers read fields leniently, turning missing
 * or mismatched values into null.
 */
package app.banned

import app.ClientContext
import app.callback.UsersHandler
import app.chat.member.User
import app.core3.ApiResponse
import app.core3.dispatchIfNotNull
import app.error2.SendbirdException
import app.log.Logger
import or.UserListRequest
import chat.params.ApplicationUserListQueryParams
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.math.BigDecimal
import java.math.BigInteger

class UserListQuery(private val context: ClientContext, params: ApplicationUserListQueryParams) {
    private var inProgress = false
    /**
     * Empty until the first response, so the first request goes out with an empty cursor.
     */
    private var nextToken: String = ""
    var hasMore = true
        private set

    private val limit: Int = params.limit
    private val users: List<String>? = params.userIdsFilter?.toList()
    private val token: String? = params.nicknameStartsWithFilter
    private val range: Pair<String, List<String>>? = params.metaDataFilter?.copy()

    private fun handleResponse(handler: UsersHandler?, response: ApiResponse<JsonObject>) {
        when (response) {
            is ApiResponse.Success -> {
                val data: JsonObject? = response.value
                // A missing key, a JSON null or a non-string "next" all become "", which ends
                // paging.
                val token = data?.getOrNull<String>("next") ?: ""

                nextToken = token
                if (token.isEmpty()) {
                    hasMore = false
                }

                val usersArray = data?.getOrNull<JsonArray>("users") ?: JsonArray()
                // Array entries that are not JSON objects are silently dropped rather than failing
                // the page.
                val users = usersArray
                    .mapNotNull { it.toTypeOrNull<JsonObject>() }
                    .map { User(context, it) }

                // Cleared before the callback runs, so the handler may call loadUsers again for
                // the next page.
                inProgress = false
                dispatchIfNotNull(handler) { it.onResult(users, null) }
            }
            is ApiResponse.Failure -> {
                inProgress = false
                dispatchIfNotNull(handler) { it.onResult(null, response.exception) }
            }
        }
    }

    @Synchronized
    fun loadUsers(handler: UsersHandler?) {
        if (inProgress) {
            // A second call while a request is outstanding fails with code 800170 and does not
            // change the cursor.
            dispatchIfNotNull(handler) { it.onResult(null, SendbirdException("Query in progress.", 800170)) }

            return
        }

        if (!hasMore) {
            // An exhausted query answers with an empty list and no error, not a failure.
            dispatchIfNotNull(handler) { it.onResult(emptyList(), null) }

            return
        }

        inProgress = true
        val request = UserListRequest(nextToken, limit, users, range, token)
        context.requestQueue.send(request) { response ->
            handleResponse(handler, response)
        }
    }
}

// Reads the value under [key] as [T]; null when the key is missing or the value does not fit.
private inline fun <reified T> JsonObject.getOrNull(key: String): T? {
    if (!has(key)) return null
    return try {
        // Primitives go through the typed conversion. Objects and arrays are cast directly, and a
        // mismatched cast lands in the catch and yields null.
        when (this[key]) {
            is JsonPrimitive -> this[key].toTypeOrNull<T>()
            is JsonObject -> this[key] as T
            is JsonArray -> this[key] as T
            else -> null
        }
    } catch (e: Exception) {
        Logger.e(e)
        null
    }
}

// Converts this element to [T]; null when the conversion fails or [T] is not supported.
private inline fun <reified T> JsonElement.toTypeOrNull(): T? = try {
    // Dispatches on the reified type. Gson accessors throw on a wrong shape, and the catch turns
    // that into null.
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
    // A JSON null is an expected absence, so only other mismatches log a warning.
    if (this !is JsonNull) {
        Logger.w("Json parse expected : ${T::class.java.simpleName}, actual: $this")
    }
    null
}
