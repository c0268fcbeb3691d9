/*
 * Sealed base of every stat type, holding its type and creation time and writing both as the
 * shared JSON envelope.
 */
package stats

import com.google.gson.JsonObject

sealed class Stat(
    val type: StatType,
    val ts: Long = System.currentTimeMillis(),
) {
    open fun toJson(): JsonObject {
        return JsonObject().apply {
            addProperty("stat_type", type.value)
            addProperty("ts", ts)
        }
    }
}
