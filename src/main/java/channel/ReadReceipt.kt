/*
 * Turns a received read receipt's JSON into a ReadReceipt, or gives null when the channel URL or
 * the reader's user id is missing.
 */
package channel

import app.ClientContext
import com.google.gson.JsonObject

/** A received read receipt (READ): [userId] read [channelUrl] up to [timestamp]. */
class ReadReceipt(val channelUrl: String, val userId: String, val timestamp: Long) {
    companion object {
        fun newInstance(context: ClientContext, json: JsonObject): ReadReceipt? {
            val channelUrl = json.get("channel_url")?.takeIf { it.isJsonPrimitive }?.asString ?: return null
            val user = json.get("user")?.takeIf { it.isJsonObject }?.asJsonObject
            // The user_id inside the user object wins, and a top-level user_id is the fallback.
            val userId = user?.get("user_id")?.asString ?: json.get("user_id")?.takeIf { it.isJsonPrimitive }?.asString ?: return null
            val ts = json.get("ts")?.takeIf { it.isJsonPrimitive }?.asLong ?: 0L
            return ReadReceipt(channelUrl, userId, ts)
        }
    }
}
