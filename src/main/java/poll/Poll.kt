package poll

import app.ClientContext
import com.google.gson.JsonObject

/** A poll attached to a user message ("poll" of the message's JSON). */
class Poll(val json: JsonObject) {
    val id: Long = json.get("id")?.takeIf { it.isJsonPrimitive }?.asLong ?: 0L
    val messageId: Long = json.get("message_id")?.takeIf { it.isJsonPrimitive }?.asLong ?: 0L
    val updatedAt: Long = json.get("updated_at")?.takeIf { it.isJsonPrimitive }?.asLong ?: 0L

    fun toJson(): JsonObject = json

    /** Takes a vote's new counts; false when it is another poll's or older. */
    fun applyVoteEvent(event: PollVoteEvent): Boolean = event.pollId == id && event.ts >= updatedAt

    /** Takes a newer state of this poll; false when it is another poll's. */
    fun applyUpdateEvent(event: PollUpdateEvent): Boolean = event.poll?.id == id

    companion object {
        fun fromJson(context: ClientContext, json: JsonObject): Poll = Poll(json)
    }
}
