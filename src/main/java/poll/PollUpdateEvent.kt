package poll

import com.google.gson.JsonObject

/** A received poll change (PEDI): the poll of the message [messageId] is now [poll]. */
class PollUpdateEvent(val json: JsonObject) {
    val poll: Poll? = json.get("poll")?.takeIf { it.isJsonObject }?.let { Poll(it.asJsonObject) }
    val messageId: Long = poll?.messageId ?: json.get("message_id")?.takeIf { it.isJsonPrimitive }?.asLong ?: 0L
}
