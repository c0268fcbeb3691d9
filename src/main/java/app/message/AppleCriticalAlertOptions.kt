/*
 * AppleCriticalAlertOptions holds a name and volume pair with defaults, and serializes it to and
 * from a Gson JsonObject. fromJson reads each key on its own and never throws for bad input: a
 * missing, null or unreadable value is logged where applicable and replaced by the same default
 * the constructor uses. equals and hashCode both rely on the same two fields.
 */
package app.message

import app.core3.HashUtil
import app.log.Logger
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

class AppleCriticalAlertOptions(
    val name: String = "default",
    val volume: Double = 1.0
) {

    /**
     * Writes the same two keys that fromJson reads, so a round trip through JSON gives back an
     * equal instance.
     */
    fun toJson(): JsonObject = JsonObject().apply {
        addProperty("name", name)
        addProperty("volume", volume)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppleCriticalAlertOptions) return false
        // Both fields must match, with volume compared through compareTo rather than the equality
        // operator.
        return other.volume.compareTo(volume) == 0 && name == other.name
    }

    override fun toString(): String {
        return "AppleCriticalAlertOptions{" +
                "name='" + name + '\'' +
                ", volume=" + volume +
                '}'
    }

    /**
     * Uses exactly the fields that equals compares, so equal instances produce the same hash.
     */
    override fun hashCode(): Int = HashUtil.hash(name, volume)

    companion object Parser {
        fun fromJson(jsonObject: JsonObject): AppleCriticalAlertOptions {
            // Values that are missing or cannot be read as the expected type fall back to the defaults.
            val name: String? = if (jsonObject.has("name")) {
                try {
                    // An explicit JSON null is not a JsonPrimitive, so it reaches the else branch
                    // and the name falls back to "default".
                    when (jsonObject.get("name")) {
                        is JsonPrimitive -> {
                            val element = jsonObject.get("name")
                            try {
                                // Gson converts numeric and boolean primitives to text here, so a
                                // value of 5 becomes the name "5" rather than failing.
                                element.asString
                            } catch (e: Exception) {
                                if (element !is JsonNull) {
                                    Logger.w("Json parse expected : " + String::class.java.simpleName + ", actual: " + element)
                                }
                                null
                            }
                        }
                        is JsonObject -> jsonObject.get("name") as String
                        is JsonArray -> jsonObject.get("name") as String
                        else -> null
                    }
                } catch (e: Exception) {
                    // Any exception thrown in the branch above is logged as an error, and the
                    // value is treated as absent.
                    Logger.e(e)
                    null
                }
            } else {
                null
            }

            val volume: Double? = if (jsonObject.has("volume")) {
                try {
                    when (jsonObject.get("volume")) {
                        is JsonPrimitive -> {
                            val element = jsonObject.get("volume")
                            try {
                                // A numeric string such as "0.5" parses to 0.5, while "loud" or
                                // true throws; the warning is logged and the volume then defaults
                                // to 1.0.
                                element.asDouble
                            } catch (e: Exception) {
                                if (element !is JsonNull) {
                                    Logger.w("Json parse expected : " + Double::class.javaObjectType.simpleName + ", actual: " + element)
                                }
                                null
                            }
                        }
                        is JsonObject -> jsonObject.get("volume") as Double
                        is JsonArray -> jsonObject.get("volume") as Double
                        else -> null
                    }
                } catch (e: Exception) {
                    Logger.e(e)
                    null
                }
            } else {
                null
            }

            // For example, {"volume":"abc"} gives name "default" and volume 1.0, because both
            // parsed values are null at this point.
            return AppleCriticalAlertOptions(
                name = name ?: "default",
                volume = volume ?: 1.0,
            )
        }
    }
}
