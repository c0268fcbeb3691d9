/*
 * Turns the "updated" object of a DLVR command's parsed JSON into a map of key to timestamp,
 * rebuilt on each read of the property. A null json, a missing key, or a value that cannot be read
 * as an object all give an empty map. Each value is read with asLong; values that cannot be read
 * become null before going to putIfNonNull, and a warning is logged unless the value is JSON null.
 */
package chat.command

import app.log.Logger
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import command.CommandType
import app.core3.putIfNonNull

class DeliveryReceiptCommand(payload: String) : BaseCommand(CommandType.DLVR, payload) {
    val updatedTimestamps: Map<String, Long>
        get() {
            // A missing or unreadable "updated" object yields an empty map.
            val updated = json?.let { obj ->
                if (obj.has("updated")) {
                    try {
                        // Errors while reading the value are logged, and the result falls back to
                        // the empty map.
                        when (obj.get("updated")) {
                            is JsonPrimitive -> {
                                val element: JsonElement = obj.get("updated")
                                try {
                                    element.asJsonObject
                                } catch (e: Exception) {
                                    if (element !is JsonNull) {
                                        Logger.w(
                                            "Json parse expected : " + JsonObject::class.java.simpleName +
                                                ", actual: " + element
                                        )
                                    }
                                    null
                                }
                            }
                            is JsonObject -> obj.get("updated") as JsonObject
                            is JsonArray -> obj.get("updated") as JsonObject
                            else -> null
                        }
                    } catch (e: Exception) {
                        Logger.e(e)
                        null
                    }
                } else {
                    null
                }
            } ?: JsonObject()

            // LinkedHashMap keeps the keys in the order the JSON object lists them.
            val result = LinkedHashMap<String, Long>()
            for ((key, value) in updated.entrySet()) {
                val timestamp: Long? = try {
                    // Numeric strings also parse, so "42" gives 42; objects and non-numeric
                    // strings throw.
                    value.asLong
                } catch (e: Exception) {
                    // JSON null is dropped without a warning; only other unreadable values are
                    // logged.
                    if (value !is JsonNull) {
                        Logger.w(
                            "Json parse expected : " + Long::class.javaObjectType.simpleName +
                                ", actual: " + value
                        )
                    }
                    null
                }
                result.putIfNonNull(key, timestamp)
            }
            return result
        }
}
