/*
 * Parses an MCNT command payload into two lists of member-count entries, one for group channels
 * and one for open channels. Each list reads an array from the command's json and keeps only the
 * elements that convert to JSON objects. It then keeps only the objects for which every field
 * lookup gives a non-null value, skipping the others instead of failing. The private asOrNull
 * helper does each typed conversion and turns a conversion exception into null.
 */
package chat.command

import app.log.Logger
import command.CommandType
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.math.BigDecimal
import java.math.BigInteger

class ChannelListCommand(payload: String) : BaseCommand(CommandType.MCNT, payload) {

    /**
     * A group entry is skipped when channel_url or ts comes back null, so kept entries stay in
     * array order with gaps.
     */
    val groupChannels: List<GroupChannelMemberCountData> =
        (json.getAsOrNull<JsonArray>("group_channels")?.mapNotNull { it.asOrNull<JsonObject>() } ?: emptyList())
            .mapNotNull { channelObject ->
                channelObject.getAsOrNull<String>("channel_url")?.let { url ->
                    channelObject.getAsOrNull<Long>("ts")?.let { ts ->
                        GroupChannelMemberCountData(
                                channelObject,
                                url,
                                ts
                        )
                    }
                }
            }

    val openChannels: List<OpenChannelMemberCountData> =
        (json.getAsOrNull<JsonArray>("open_channels")?.mapNotNull { it.asOrNull<JsonObject>() } ?: emptyList())
            .mapNotNull { channelObject ->
                channelObject.getAsOrNull<String>("channel_url")?.let { url ->
                    channelObject.getAsOrNull<Long>("ts")?.let { ts ->
                        channelObject.getAsOrNull<Int>("participant_count")?.let {
                            OpenChannelMemberCountData(
                                    channelObject,
                                    url,
                                    ts,
                                    it
                            )
                        }
                    }
                }
            }

}

/**
 * Converts this element to [T], or returns null (with a warning unless it is JSON null)
 * when the conversion fails.
 */
private inline fun <reified T> JsonElement.asOrNull(): T? =
    try {
        // Dispatches on the reified class. An unlisted type such as List gives null without any
        // warning, because no exception is thrown.
        when (T::class) {
            Byte::class -> asByte as T
            Short::class -> asShort as T
            // Gson's numeric getters throw on an object or a non-numeric string, and the catch
            // turns that into null.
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
        if (this !is JsonNull) {
            Logger.warn("Json parse expected : " + T::class.java.simpleName + ", actual: " + this)
        }
        null
    }
