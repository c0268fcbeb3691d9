/*
 * Turns a message change-log response into parsed updated messages and deleted message ids, along
 * with a paging token, a has-more flag and the newest timestamp seen in either list. All the work
 * happens in the constructor. The required fields are read first, then the updated entries are
 * built through BaseMessage.createMessage for the given channel, and then the deleted entries are
 * read. Two private JSON helpers read values leniently, returning null instead of throwing.
 */
package app.channel.update

import app.ClientContext
import app.broadcast.ChannelCacheHandler
import app.core3.TimestampStore
import app.core3.typeMismatchError
import app.error2.MalformedDataException
import app.log.Logger
import app.message.BaseMessage
import channel.BaseChannel
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.math.BigDecimal
import java.math.BigInteger
import kotlin.math.max

class MessageChangeLogsResult(
    val context: ClientContext,
    val channelManager: ChannelCacheHandler,
    channel: BaseChannel,
    val response: JsonObject
) {

    val updatedMessages: MutableList<BaseMessage> = mutableListOf()
    val deletedMessageIds: MutableList<Long> = mutableListOf()
    val token: String
    val hasMore: Boolean
    val latestUpdatedTs: Long

    init {
        // A missing or unconvertible "next" or "has_more" aborts construction with
        // MalformedDataException.
        this.token = response.getAsOrNull<String>("next")
            ?: throw MalformedDataException(typeMismatchError(String::class.java.simpleName, "next", response))

        this.hasMore = response.getAsOrNull<Boolean>("has_more")
            ?: throw MalformedDataException(typeMismatchError(Boolean::class.java.simpleName, "has_more", response))

        val timestampStore = TimestampStore(0L)
        // A missing "updated" array gives an empty list, and non-object entries are dropped.
        // Messages for which createMessage returns null are skipped too.
        val updated = (response.getAsOrNull<JsonArray>("updated")
            ?.mapNotNull { it.convertOrNull<JsonObject>() }
            ?: emptyList()
        ).mapNotNull {
            BaseMessage.createMessage(
                context = context,
                channelCache = channelManager,
                message = it,
                channelUrl = channel.url,
                channelType = channel.channelType
            )
        }

        updated.forEach {
            // Each message contributes the later of its two times, so createdAt 100 and updatedAt
            // 250 feeds 250.
            timestampStore.update(max(it.createdAt, it.updatedAt))
            updatedMessages.add(it)
        }

        val deleted = response.getAsOrNull<JsonArray>("deleted")
            ?.mapNotNull { it.convertOrNull<JsonObject>() }
            ?: emptyList()
        deleted.forEach {
            // A deleted entry without a readable deleted_at is still listed but adds no timestamp.
            // A missing message_id throws, so the whole result fails to construct.
            it.getAsOrNull<Long>("deleted_at")?.let { deletedAt ->
                timestampStore.update(deletedAt)
            }
            deletedMessageIds.add(
                it.getAsOrNull<Long>("message_id")
                    ?: throw MalformedDataException(typeMismatchError(Long::class.java.simpleName, "message_id", it))
            )
        }

        this.latestUpdatedTs = timestampStore.get()
    }

    /**
     * Includes the full raw response along with the parsed fields.
     */
    override fun toString(): String {
        return "MessageChangeLogsResult{" +
                "response=" + response +
                ", updatedMessages=" + updatedMessages +
                ", deletedMessageIds=" + deletedMessageIds +
                ", token='" + token + '\''.toString() +
                ", hasMore=" + hasMore +
                ", latestUpdatedTs=" + latestUpdatedTs +
                '}'.toString()
    }
}

/**
 * Reads the value under [key] as [T]; primitives are converted, objects and arrays are cast.
 * Returns null when the key is missing or the value can't be read, logging the failure.
 */
private inline fun <reified T> JsonObject.getAsOrNull(key: String): T? {
    // A missing key returns null without logging. Only conversion or cast failures reach the
    // logger.
    if (!has(key)) return null
    return try {
        // Primitives are coerced through convertOrNull. Objects and arrays are cast to the reified
        // T, and a mismatch throws ClassCastException, which is caught below. JSON null falls to
        // the else branch.
        when (this[key]) {
            is JsonPrimitive -> this[key].convertOrNull<T>()
            is JsonObject -> this[key] as T
            is JsonArray -> this[key] as T
            else -> null
        }
    } catch (e: Exception) {
        Logger.error(e)
        null
    }
}

/**
 * Converts this element to [T], or returns null (with a warning unless the element is JSON null).
 */
private inline fun <reified T> JsonElement.convertOrNull(): T? {
    return try {
        // T must match one of these classes exactly, and any other T yields null without a
        // warning. The Gson accessors throw on an incompatible element, for example asLong on a
        // non-numeric string.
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
        // A JSON null fails silently, while any other unconvertible element is logged with the
        // expected type.
        if (this !is JsonNull) {
            Logger.warn("Json parse expected : " + T::class.java.simpleName + ", actual: " + this)
        }
        null
    }
}
