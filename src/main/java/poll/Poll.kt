package poll

import app.ClientContext
import com.google.gson.JsonObject

/** A poll attached to a user message ("poll" of the message's JSON). */
class Poll(val json: JsonObject) {
    val id: Long = json.get("id")?.takeIf { it.isJsonPrimitive }?.asLong ?: 0L
    val messageId: Long = json.get("message_id")?.takeIf { it.isJsonPrimitive }?.asLong ?: 0L
    val updatedAt: Long = json.get("updated_at")?.takeIf { it.isJsonPrimitive }?.asLong ?: 0L

    fun toJson(): JsonObject = json

    companion object {
        fun fromJson(context: ClientContext, json: JsonObject): Poll = Poll(json)
    }
}
