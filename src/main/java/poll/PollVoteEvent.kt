package poll

import com.google.gson.JsonObject

/** A received vote on a poll (VOTE): the poll [pollId] of the message [messageId] changed its counts. */
class PollVoteEvent(val json: JsonObject) {
    val pollId: Long = json.get("poll_id")?.takeIf { it.isJsonPrimitive }?.asLong ?: 0L
    val messageId: Long = json.get("message_id")?.takeIf { it.isJsonPrimitive }?.asLong ?: 0L
    val ts: Long = json.get("ts")?.takeIf { it.isJsonPrimitive }?.asLong ?: 0L
}
