package app.banned

import app.ClientContext
import app.callback.RestrictedUserListHandler
import app.chat.member.RestrictedUser
import app.chat.member.RestrictionType
import app.core3.dispatchIfNotNull
import app.error2.InvalidArgumentsException
import app.error2.SendbirdException
import app.log.Logger
import channel.GroupType
import chat.params.BannedUserListQueryParams
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import or.ChannelBanRequest
import app.core3.ApiResponse
import java.math.BigDecimal
import java.math.BigInteger

/**
 * Pages through a channel's banned users: each load sends one request starting from the stored
 * token, and the response handler stores the next token and turns the entries into RestrictedUser
 * objects of type BANNED.
 */
class BannedUserListQuery(private val context: ClientContext, params: BannedUserListQueryParams) {
    /**
     * Starts true, so the first load with a non-empty URL sends a request; set false once a
     * response carries no next token, after which load answers with an empty list.
     */
    var hasNext: Boolean = true
        private set
    /**
     * Guards against overlapping requests; set in load and cleared in both response branches.
     */
    private var loading: Boolean = false
    private var nextToken: String = ""
    private val limit = params.limit
    private val channelType = params.channelType
    private val channelUrl = params.channelUrl

    @Synchronized
    fun load(handler: RestrictedUserListHandler?) {
        // Checks run in order: an empty channel URL is reported before an in-flight request, and
        // both before an exhausted query.
        when {
            channelUrl.isEmpty() -> {
                dispatchIfNotNull(handler) { ChannelUrlEmptyAction.deliverError(it) }
                return
            }

            loading -> {
                dispatchIfNotNull(handler) { QueryInProgressAction.deliverError(it) }
                return
            }

            !hasNext -> {
                dispatchIfNotNull(handler) { EmptyBannedListAction.deliverEmpty(it) }
                return
            }
        }
        // Set inside the synchronized load, so a second call arriving before the response sees it
        // and gets the in-progress error.
        loading = true
        // The first argument is whether the channel type is OPEN; the other three carry the URL,
        // the page token and the page size.
        val request = ChannelBanRequest(
            channelType == GroupType.OPEN,
            channelUrl,
            nextToken,
            limit,
        )
        context.requestQueue.send(request) { response ->
            handleResponse(handler, response)
        }
    }

    /**
     * Runs when the request queue delivers the result; shared fields are touched only inside
     * synchronized blocks because load holds the same lock.
     */
    private fun handleResponse(handler: RestrictedUserListHandler?, response: ApiResponse<JsonObject>) {
        when (response) {
            is ApiResponse.Success -> {
                val json = response.value
                synchronized(this) {
                    // A missing, null or non-string "next" value becomes an empty token, which
                    // marks the last page; e.g. {"next": ""} or no "next" key both set hasNext
                    // false.
                    nextToken = json?.getAsOrNull<String>("next") ?: ""
                    if (nextToken.isEmpty()) {
                        hasNext = false
                    }
                }
                // Non-object entries in the array are skipped, so the returned list may be shorter
                // than the array.
                val bannedList = json?.getAsOrNull<JsonArray>("banned_list") ?: JsonArray()
                val users = ArrayList<JsonObject>()
                for (it in bannedList) {
                    val user = it.asTypeOrNull<JsonObject>()
                    if (user != null) {
                        users.add(user)
                    }
                }
                val bannedUsers = users.mapNotNull { user ->
                    if (user.has("user_id") || user.has("guest_id")) {
                        // Entries with user_id or guest_id at top level are already in the flat
                        // shape and are passed through as they are.
                        RestrictedUser(
                            context,
                            user,
                            RestrictionType.BANNED,
                        )
                    } else {
                        // Older responses nest the user object and keep the ban details beside it
                        Logger.dev("parsing banned user legacy format")
                        // Legacy entries without a nested user object are dropped rather than
                        // failing the page.
                        val dedicatedUser = user.getAsOrNull<JsonObject>("user") ?: return@mapNotNull null
                        dedicatedUser.addProperty("description", user.getAsOrNull<String>("description") ?: "")
                        // A missing or non-numeric end_at is stored as 0, e.g. "end_at": "soon"
                        // fails asLong and becomes 0L.
                        dedicatedUser.addProperty("end_at", user.getAsOrNull<Long>("end_at") ?: 0L)
                        RestrictedUser(
                            context,
                            dedicatedUser,
                            RestrictionType.BANNED,
                        )
                    }
                }
                // Cleared only after parsing, so a load issued during parsing is still refused.
                synchronized(this) { loading = false }
                dispatchIfNotNull(handler) {
                    it.onResult(bannedUsers, null)
                }
            }

            is ApiResponse.Failure -> {
                // Cleared on failure too; nextToken and hasNext stay as they were, so the same
                // page can be requested again.
                synchronized(this) { loading = false }
                dispatchIfNotNull(handler) {
                    it.onResult(null, response.exception)
                }
            }
        }
    }

    private object ChannelUrlEmptyAction {
        fun deliverError(handler: RestrictedUserListHandler) {
            handler.onResult(
                list = null,
                e = InvalidArgumentsException("channelUrl shouldn't be empty."),
            )
        }
    }

    private object QueryInProgressAction {
        fun deliverError(handler: RestrictedUserListHandler) {
            handler.onResult(
                list = null,
                e = SendbirdException(
                    message = "Query in progress.",
                    code = 800170,
                ),
            )
        }
    }

    private object EmptyBannedListAction {
        fun deliverEmpty(handler: RestrictedUserListHandler) {
            handler.onResult(
                list = emptyList(),
                e = null,
            )
        }
    }
}

// Converts the element to the requested type, logging and returning null when it doesn't fit.
private inline fun <reified T> JsonElement.asTypeOrNull(): T? {
    return try {
        // Picks the Gson accessor by the reified type; a type not listed yields null without
        // logging.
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
        // Any accessor that throws, such as asLong on "abc" or asJsonObject on a primitive, ends
        // here; JsonNull values fail without a log line.
        if (this !is JsonNull) {
            Logger.dev("Json parse expected : " + T::class.java.simpleName + ", actual: " + this)
        }
        null
    }
}

// Reads the value under the key as the requested type, or null when it is missing or doesn't fit.
private inline fun <reified T> JsonObject.getAsOrNull(key: String): T? {
    if (!has(key)) {
        return null
    }
    return try {
        // A JsonNull under the key falls to the else branch; the object and array casts are
        // checked at runtime because T is reified, so asking for String when the key holds an
        // object throws and is caught below.
        when (get(key)) {
            is JsonPrimitive -> get(key).asTypeOrNull<T>()
            is JsonObject -> get(key) as T
            is JsonArray -> get(key) as T
            else -> null
        }
    } catch (e: Exception) {
        Logger.e(e)
        null
    }
}
