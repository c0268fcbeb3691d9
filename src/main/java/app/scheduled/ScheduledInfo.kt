/*
 * Holds one scheduled message's id, send time, creation params and status, and converts them to
 * and from a Gson JsonObject. writeToJson writes four keys, and fromJson reads the same keys back.
 * fromJson picks the params class from a separate message-type string and sets the status through
 * a private extension. Reading is lenient: absent or unconvertible values become 0 or null instead
 * of throwing. Equality and hashing cover only the id, time and params.
 */
package app.scheduled

import chat.params.ScheduledBaseMessageCreateParams
import chat.params.ScheduledFileMessageCreateParams
import chat.params.ScheduledUserMessageCreateParams
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import app.core3.putJsonValue
import serialization.GsonHolder
import app.log.Logger

class ScheduledInfo(
    val scheduledMessageId: Long,
    val scheduledAt: Long,
    val scheduledMessageParams: ScheduledBaseMessageCreateParams?
) {

    /**
     * Every instance starts as PENDING. Only fromJson changes it afterwards, through the
     * companion's setStatus.
     */
    var status: ScheduledStatus = ScheduledStatus.PENDING
        private set

    fun writeToJson(obj: JsonObject) {
        obj.apply {
            addProperty("scheduled_message_id", scheduledMessageId)
            addProperty("scheduled_at", scheduledAt)
            putJsonValue("scheduled_status", status.value)
            // Gson's toJsonTree turns null params into JSON null. On reading, that element is
            // neither a primitive nor an object or array, so valueOrNull returns null for it.
            add("scheduled_params", GsonHolder.gson.toJsonTree(scheduledMessageParams))
        }
    }

    /**
     * Status is deliberately left out, so two infos that differ only in status compare equal.
     * hashCode uses the same three fields, which keeps the equals/hashCode contract.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScheduledInfo) return false
        if (scheduledMessageId != other.scheduledMessageId) return false
        if (scheduledAt != other.scheduledAt) return false
        if (scheduledMessageParams != other.scheduledMessageParams) return false

        return true
    }

    override fun hashCode(): Int {
        var result = scheduledMessageId.hashCode()
        result = 31 * result + scheduledAt.hashCode()
        result = 31 * result + (scheduledMessageParams?.hashCode() ?: 0)
        return result
    }


    override fun toString(): String {
        return "ScheduledInfo(scheduledMessageId=$scheduledMessageId, scheduledAt=$scheduledAt, scheduledMessageParams=$scheduledMessageParams)"
    }

    companion object {
        /**
         * Only the id key is checked, so an object with just that key still counts and parses with
         * defaults.
         */
        fun isScheduledInfo(obj: JsonObject): Boolean {
            return obj.has("scheduled_message_id")
        }

        /**
         * messageType must be "MESG" or "FILE" to get params. Any other value, including null,
         * yields null params even when scheduled_params is present.
         */
        fun fromJson(obj: JsonObject, messageType: String?): ScheduledInfo {
            val scheduledMessageId = obj.longOrDefault("scheduled_message_id")
            val scheduledAt = obj.longOrDefault("scheduled_at")
            val scheduledParams = obj.valueOrNull<JsonObject>("scheduled_params") { it.asJsonObject }
            val params = when {
                (scheduledParams == null) -> {
                    null
                }
                (messageType == "MESG") -> {
                    GsonHolder.gson.fromJson(
                        scheduledParams,
                        ScheduledUserMessageCreateParams::class.java
                    )
                }
                (messageType == "FILE") -> {
                    GsonHolder.gson.fromJson(
                        scheduledParams,
                        ScheduledFileMessageCreateParams::class.java
                    )
                }
                else -> {
                    null
                }
            }
            return ScheduledInfo(
                scheduledMessageId = scheduledMessageId,
                scheduledAt = scheduledAt,
                scheduledMessageParams = params,
            ).also {
                // An absent or null status key passes an empty string to ScheduledStatus.from.
                val strValue = obj.valueOrNull<String>("scheduled_status") { it.asString }
                it.setStatus(ScheduledStatus.from(strValue ?: ""))
            }
        }

        /**
         * The extension lets the `also` block assign the privately settable status on the new
         * instance.
         */
        private fun ScheduledInfo.setStatus(status: ScheduledStatus) {
            this.status = status
        }

        /**
         * For example, a missing key or the string "abc" gives 0. "abc" makes asLong throw, which
         * is logged and turned into null.
         */
        private fun JsonObject.longOrDefault(key: String, default: Long = 0): Long {
            return valueOrNull<Long>(key) { it.asLong } ?: default
        }

        // Reads the value at [key]: primitives go through [fromPrimitive], objects and arrays are cast to [T].
        // Returns null when the key is absent, the value is null or it can't be converted.
        private inline fun <reified T> JsonObject.valueOrNull(key: String, fromPrimitive: (JsonPrimitive) -> T?): T? {
            if (!has(key)) return null
            return try {
                when (val element = get(key)) {
                    is JsonPrimitive -> {
                        try {
                            fromPrimitive(element)
                        } catch (e: Exception) {
                            Logger.w("Json parse expected : ${T::class.java.simpleName}, actual: $element")
                            null
                        }
                    }
                    is JsonObject, is JsonArray -> {
                        // With reified T this cast is checked. For example, an object value read
                        // through longOrDefault throws ClassCastException, which the outer catch
                        // turns into null.
                        element as T
                    }
                    else -> {
                        null
                    }
                }
            } catch (e: Exception) {
                Logger.dd(e)
                null
            }
        }
    }
}
