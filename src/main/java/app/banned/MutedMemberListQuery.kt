/*
 * Pages through the muted members of one channel, one request per load call. load checks the
 * channel URL, a pending request and whether pages remain, then sends a request carrying the saved
 * cursor. onResponse stores the next cursor, builds RestrictedUser items from the muted_list array
 * and passes them to the handler. The cursor, hasNext and inProgress are shared by both paths and
 * guarded by the instance lock, so loads must run one after another. Two private JSON helpers read
 * typed values and return null instead of throwing.
 */
package app.banned

import app.ClientContext
import app.callback.RestrictedUserListHandler
import app.chat.member.RestrictedUser
import app.chat.member.RestrictionType
import chat.params.MutedUserListQueryParams
import app.core3.ApiResponse
import app.core3.dispatchIfNotNull
import app.error2.SendbirdException
import app.error2.InvalidArgumentsException
import app.log.Logger
import or.ChannelMuteRequest
import channel.GroupType
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.math.BigDecimal
import java.math.BigInteger

class MutedMemberListQuery(
        private val context: ClientContext,
        params: MutedUserListQueryParams
)  {
    /**
     * Paging cursor, empty before the first reply; an empty cursor in a reply ends paging.
     */
    private var nextToken: String = ""
    var hasNext = true
        private set
    /**
     * Set by load and cleared in both reply branches, so an overlapping load is refused until the
     * pending reply is handled.
     */
    private var inProgress = false

    private val limit: Int = params.limit
    private val channelType: GroupType = params.channelType
    private val channelUrl: String = params.channelUrl

    /**
     * The instance lock makes the checks and the setting of inProgress one step against concurrent
     * callers and the reply code.
     */
    @Synchronized
    fun load(handler: RestrictedUserListHandler?) {
        if (channelUrl.isEmpty()) {
            dispatchIfNotNull(handler) {
                it.onResult(null, InvalidArgumentsException("channelUrl shouldn't be empty."))
            }
            return
        }

        if (inProgress) {
            dispatchIfNotNull(handler) {
                it.onResult(null, SendbirdException("Query in progress.", 800170))
            }
            return
        }

        // After the last page, further loads report an empty list rather than an error.
        if (!hasNext) {
            dispatchIfNotNull(handler) {
                it.onResult(emptyList(), null)
            }
            return
        }

        inProgress = true
        // The first argument is true only for open channels; nextToken is still empty on the first
        // call.
        val request = ChannelMuteRequest(channelType == GroupType.OPEN, channelUrl, nextToken, limit)
        context.requestQueue.send(request) { response -> onResponse(handler, response) }
    }

    private fun onResponse(handler: RestrictedUserListHandler?, response: ApiResponse<JsonObject>) {
        when (response) {
            is ApiResponse.Success -> {
                // parse the response
                synchronized(this) {
                    // A missing or non-string "next" counts as empty: a reply without it sets
                    // hasNext false, and the following load returns an empty list.
                    nextToken = response.value?.getAsOrNull<String>("next") ?: ""
                    if (nextToken.isEmpty()) {
                        hasNext = false
                    }
                }
                // Entries that are not objects are dropped, so the item count can be below the
                // array size.
                val mutedList = (response.value?.getAsOrNull<JsonArray>("muted_list") ?: JsonArray())
                        .mapNotNull { it.asTypeOrNull<JsonObject>() }
                val items = ArrayList<RestrictedUser>(mutedList.size)
                for (json in mutedList) {
                    items.add(RestrictedUser(context, json, RestrictionType.MUTED))
                }
                // Cleared before the handler runs, so the handler can call load again for the next
                // page.
                synchronized(this) { inProgress = false }
                dispatchIfNotNull(handler) { it.onResult(items, null) }
            }
            is ApiResponse.Failure -> {
                // The cursor is left unchanged on failure, so the next load asks for the same
                // page.
                synchronized(this) { inProgress = false }
                dispatchIfNotNull(handler) { it.onResult(null, response.exception) }
            }
        }
    }
}

// Reads the value under the key as T, or null when it is missing or of another type.
private inline fun <reified T : Any> JsonObject.getAsOrNull(key: String): T? {
    if (!has(key)) return null
    return try {
        // A JsonNull value falls to else and gives null; an object or array of the wrong type
        // fails the cast, which the catch logs and turns into null.
        when (this[key]) {
            is JsonPrimitive -> this[key].asTypeOrNull<T>()
            is JsonObject -> this[key] as T
            is JsonArray -> this[key] as T
            else -> null
        }
    } catch (e: Exception) {
        Logger.logException(e)
        null
    }
}

// Converts the element to T, or null when the conversion fails.
private inline fun <reified T : Any> JsonElement.asTypeOrNull(): T? {
    return try {
        // A class not listed below gives null without logging.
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
        // Failed conversions of a JsonNull element return null without a log line.
        if (this !is JsonNull) {
            Logger.logMessage("Json parse expected : ${T::class.java.simpleName}, actual: $this")
        }
        null
    }
}
