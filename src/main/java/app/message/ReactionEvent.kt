/*
 * Reads a reaction change from JSON. Missing or non-primitive fields become 0 or "".
 */
package app.message

import com.google.gson.JsonObject

/** A received reaction change (MRCT): [userId] added or deleted [key] on [messageId]. */
class ReactionEvent(json: JsonObject) {
    val messageId: Long = json.get("msg_id")?.takeIf { it.isJsonPrimitive }?.asLong ?: 0L
    val key: String = json.get("reaction")?.takeIf { it.isJsonPrimitive }?.asString ?: ""
    val userId: String = json.get("user_id")?.takeIf { it.isJsonPrimitive }?.asString ?: ""
    /**
     * Only "delete", in any letter case, gives DELETE; any other value, or none at all, counts as
     * ADD.
     */
    val operation: ReactionOperation =
        if (json.get("operation")?.takeIf { it.isJsonPrimitive }?.asString.equals("delete", true)) ReactionOperation.DELETE
        else ReactionOperation.ADD
    val updatedAt: Long = json.get("updated_at")?.takeIf { it.isJsonPrimitive }?.asLong ?: 0L
}

enum class ReactionOperation { ADD, DELETE }
