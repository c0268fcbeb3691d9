package serialization

import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * Turns an object into its JSON and back, and into bytes for the local cache's
 * serialized_data columns (BaseMessage.deserializer, RestrictedUser).
 */
abstract class JsonDeserializer<T> {
    abstract fun deserialize(jsonObject: JsonObject): T?

    abstract fun serialize(instance: T): JsonObject

    fun toBytes(instance: T): ByteArray = GsonHolder.gson.toJson(serialize(instance)).toByteArray(Charsets.UTF_8)

    fun fromBytes(bytes: ByteArray?): T? {
        if (bytes == null) return null
        return try {
            deserialize(JsonParser.parseString(String(bytes, Charsets.UTF_8)).asJsonObject)
        } catch (e: Exception) {
            null
        }
    }
}
