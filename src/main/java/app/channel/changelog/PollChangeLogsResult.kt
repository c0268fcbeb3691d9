/*
 * Turns a changelog response object into updated polls, deleted poll ids, a continuation token and
 * a more-pages flag. The secondary constructor runs one companion parser per field. The "updated"
 * and "deleted" arrays are optional: they fall back to empty lists and drop bad entries. "next"
 * and "has_more" are required and throw MalformedDataException when missing or mistyped.
 */
package app.channel.changelog

import app.ClientContext
import app.core3.typeMismatchError
import app.error2.MalformedDataException
import app.log.Logger
import poll.Poll
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/**
 * latestUpdatedTs skips polls whose updatedAt is null, so updatedAt values 5, null and 9 give 9.
 */
class PollChangeLogsResult(
    val updatedPolls: List<Poll>,
    val deletedPollIds: List<Long>,
    val token: String,
    val hasMore: Boolean
) {
    /**
     * The largest updatedAt value among the updatedPolls obtained as a result of the call.
     * Returns 0 if no poll items are available.
     * */
    val latestUpdatedTs: Long = updatedPolls.mapNotNull { it.updatedAt }.maxOrNull() ?: 0L

    companion object {
        /**
         * A missing key, JSON null, a primitive or an object under the key all yield null rather
         * than an empty list.
         */
        private fun JsonObject.readArray(key: String): List<JsonElement>? {
            return readValue(key) { asJsonArray }?.toList()
        }

        /**
         * Primitives are converted with [conv]; objects and arrays are cast directly,
         * so a mismatching shape is logged and yields null.
         */
        private inline fun <reified T : Any> JsonObject.readValue(key: String, conv: JsonElement.() -> T?): T? {
            return if (has(key)) {
                try {
                    // For arrays and objects the cast is checked against the reified T, so a
                    // JsonObject read as JsonArray throws ClassCastException, which is logged and
                    // turned into null.
                    when (get(key)) {
                        is JsonPrimitive -> get(key).convertOrNull(conv)
                        is JsonObject, is JsonArray -> get(key) as T
                        else -> null
                    }
                } catch (e: Exception) {
                    Logger.logException(e)
                    null
                }
            } else {
                null
            }
        }

        /**
         * JsonNull is treated as an absent value and is not logged, while any other failed
         * conversion is.
         */
        private inline fun <reified T : Any> JsonElement.convertOrNull(conv: JsonElement.() -> T?): T? {
            return try {
                conv()
            } catch (e: Exception) {
                if (this !is JsonNull) {
                    Logger.logMessage("Json parse expected : ${T::class.java.simpleName}, actual: $this")
                }
                null
            }
        }

        /**
         * JsonNull is dropped silently, and primitives and arrays are logged and dropped.
         */
        private fun JsonElement.asJsonObjectOrNull(): JsonObject? {
            return when (this) {
                is JsonObject -> this
                !is JsonNull -> {
                    Logger.logMessage("Json parse expected : ${JsonObject::class.java.simpleName}, actual: $this")
                    null
                }
                else -> null
            }
        }

        private fun JsonElement.asLongOrNull(): Long? {
            return try {
                asLong
            } catch (e: Exception) {
                if (this !is JsonNull) {
                    Logger.logMessage("Json parse expected : ${Long::class.javaObjectType.simpleName}, actual: $this")
                }
                null
            }
        }

        private fun parseUpdatedPolls(context: ClientContext, response: JsonObject): List<Poll> {
            // Entries that are not objects are filtered out before Poll.fromJson, so [{...}, 3,
            // null] yields a single poll.
            return (response.readArray("updated") ?: emptyList())
                .mapNotNull { it.asJsonObjectOrNull() }
                .map { Poll.fromJson(context, it) }
        }

        private fun parseDeletedPollIds(response: JsonObject): List<Long> {
            // String primitives holding digits still parse, so [1, "2", "x", null] gives [1, 2],
            // with only "x" logged.
            return (response.readArray("deleted") ?: emptyList()).mapNotNull { it.asLongOrNull() }
        }

        /**
         * The token is required, and a missing, null or non-string value aborts construction.
         */
        private fun parseNext(response: JsonObject): String {
            return response.readValue("next") { asString }
                ?: throw MalformedDataException(
                    typeMismatchError(String::class.java.simpleName, "next", response)
                )
        }

        private fun parseHasMore(response: JsonObject): Boolean {
            return response.readValue("has_more") { asBoolean }
                ?: throw MalformedDataException(
                    typeMismatchError(Boolean::class.javaObjectType.simpleName, "has_more", response)
                )
        }
    }

    /**
     * Arguments are evaluated in order, so polls and ids are parsed before a missing "next" or
     * "has_more" throws and no instance is created.
     */
    constructor(context: ClientContext, response: JsonObject) : this(
        updatedPolls = parseUpdatedPolls(context, response),
        deletedPollIds = parseDeletedPollIds(response),
        token = parseNext(response),
        hasMore = parseHasMore(response)
    )

    override fun toString(): String {
        return "PollChangeLogsResult{" +
            "updatedPolls=$updatedPolls" +
            ", deletedPollIds=$deletedPollIds" +
            ", token='$token'" +
            ", hasMore=$hasMore" +
            ", latestUpdatedTs=$latestUpdatedTs" +
            '}'
    }
}
