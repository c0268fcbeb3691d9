package app.banned

import app.ClientContext
import app.callback.UsersHandler
import app.chat.member.User
import app.core3.ApiResponse
import app.core3.dispatchIfNotNull
import app.error2.SendbirdException
import app.log.Logger
import or.OperatorListRequest
import channel.GroupType
import chat.params.OperatorListQueryParams
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.math.BigDecimal
import java.math.BigInteger

/**
 * Pages through a channel's operators. Each fetchNext sends one request carrying the token from
 * the previous page and hands the resulting users to the callback.
 */
class OperatorListQuery(
    private val context: ClientContext,
    params: OperatorListQueryParams
) {
    private val limit = params.limit
    private val queryType = params.channelType
    private val targetUrl = params.channelUrl

    /**
     * True from sending a request until its response is handled; a fetchNext in that window gets a
     * "Query in progress." error instead of a second request.
     */
    private var loading = false
    private var hasNext = true
    /**
     * Empty before the first page; afterwards holds the server's "next" value, and an empty value
     * ends paging.
     */
    private var nextToken = ""

    fun hasNext(): Boolean = hasNext

    @Synchronized
    fun fetchNext(callback: UsersHandler?) {
        if (loading) return dispatchIfNotNull(callback, QueryInProgressCallback)

        // Once paging has ended, callers get an empty list with no error, and no request is sent.
        if (hasNext.not()) return dispatchIfNotNull(callback, EmptyResultCallback)
        loading = true

        val request = OperatorListRequest(
            isOpenChannel = queryType == GroupType.OPEN,
            channelUrl = targetUrl,
            token = nextToken,
            limit = limit
        )

        context.requestQueue.send(request) {
            handleResponse(callback, it)
        }
    }

    private fun handleResponse(callback: UsersHandler?, response: ApiResponse<JsonObject>) {
        when (response) {
            is ApiResponse.Success -> {
                val result = response.data

                // A missing or null "next" becomes "", so hasNext turns false. For example, a
                // reply with next "abc" keeps paging, and the following request carries token
                // "abc".
                nextToken = result?.getAsOrNull<String>("next").orEmpty()
                if (nextToken.isEmpty())
                    hasNext = false

                // Entries of "operators" that are not objects are dropped, and a missing or
                // non-array value gives an empty user list.
                val operators = result!!.getAsOrNull<JsonArray>("operators")
                    ?.mapNotNull {
                        it.asOrNull<JsonObject>()
                    }.orEmpty()

                val userList = operators.map {
                    User(context, it)
                }

                // Reset before the callback runs, so the callback itself can call fetchNext for
                // the next page.
                loading = false
                dispatchIfNotNull(callback) { it.onResult(userList, null) }
            }

            is ApiResponse.Failure -> {
                // A failure leaves nextToken and hasNext unchanged, so the next fetchNext asks for
                // the same page again.
                loading = false
                dispatchIfNotNull(callback) {
                    it.onResult(null, response.exception)
                }
            }
        }
    }

    object QueryInProgressCallback : (UsersHandler) -> Unit {
        override fun invoke(handler: UsersHandler) {
            handler.onResult(
                null,
                SendbirdException(
                    message = "Query in progress.",
                    code = 800170
                )
            )
        }
    }

    object EmptyResultCallback : (UsersHandler) -> Unit {
        override fun invoke(handler: UsersHandler) {
            handler.onResult(emptyList(), null)
        }
    }
}

// Reads [key] as T if present: primitives are converted, objects and arrays are cast; failures are logged and give null.
private inline fun <reified T : Any> JsonObject.getAsOrNull(key: String): T? {
    // An absent key returns null without logging anything.
    if (!has(key)) return null
    return try {
        when (get(key)) {
            is JsonPrimitive -> get(key).asOrNull<T>()
            is JsonObject -> get(key) as T
            is JsonArray -> get(key) as T
            else -> null
        }
    } catch (e: Exception) {
        Logger.e(e)
        null
    }
}

// Converts the element to T, or null when it is not of that kind.
private inline fun <reified T : Any> JsonElement.asOrNull(): T? {
    return try {
        // Any requested type outside this list gives null rather than throwing.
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
        // A JsonNull value just yields null quietly; other mismatches, such as a text value read
        // as Int, are logged as warnings.
        if (this !is JsonNull) {
            Logger.w("Json parse expected : " + T::class.java.simpleName + ", actual: " + this)
        }
        null
    }
}
