/*
 * Incoming read command that extracts the "ts" entry of the inherited json as a Long timestamp
 * when the command is constructed. The value is read through the same fixed-type dispatch used by
 * other incoming commands, here pinned to Long. Exceptions during the read are caught and logged,
 * and any case that yields no value settles on 0L.
 */
package chat.command

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import app.log.Logger
import command.CommandType
import java.math.BigDecimal
import java.math.BigInteger
import kotlin.reflect.KClass

class ReadCommand(payload: String) : BaseCommand(CommandType.READ, payload) {
    /**
     * json may be null; a null json and a null block result both become 0L through the elvis. For
     * example, a payload holding "ts": 1500 gives 1500L, and one without "ts" gives 0L.
     */
    private val timestamp: Long = json?.let { jsonObject ->
        val key = "ts"
        var result: Long? = null
        if (jsonObject.has(key)) {
            try {
                val value = jsonObject.get(key)
                if (value is JsonPrimitive) {
                    val element: JsonElement = jsonObject.get(key)
                    try {
                        // reads the element as the requested type
                        val kClass: KClass<*> = Long::class
                        // kClass is fixed to Long, so only the Long arm runs and asLong converts
                        // the primitive; a primitive that is not a number throws, and result stays
                        // null.
                        result = when (kClass) {
                            Byte::class -> element.asByte as Long
                            Short::class -> element.asShort as Long
                            Int::class -> element.asInt as Long
                            Long::class -> element.asLong
                            Float::class -> element.asFloat as Long
                            Double::class -> element.asDouble as Long
                            BigDecimal::class -> element.asBigDecimal as Long
                            BigInteger::class -> element.asBigInteger as Long
                            Char::class -> element.asCharacter as Long
                            String::class -> element.asString as Long
                            Boolean::class -> element.asBoolean as Long
                            JsonObject::class -> element.asJsonObject as Long
                            JsonPrimitive::class -> element.asJsonPrimitive as Long
                            JsonArray::class -> element.asJsonArray as Long
                            JsonNull::class -> element.asJsonNull as Long
                            JsonElement::class -> element as Long
                            else -> null
                        }
                    } catch (e: Exception) {
                        // A JSON null value is not logged.
                        if (element !is JsonNull) {
                            Logger.dev("Json parse expected : " + Long::class.javaObjectType.simpleName + ", actual: " + element)
                        }
                    }
                } else if (value is JsonObject) {
                    result = jsonObject.get(key) as Long
                } else if (value is JsonArray) {
                    result = jsonObject.get(key) as Long
                }
            } catch (e: Exception) {
                // Failures outside the primitive branch end here, leaving result null and the
                // timestamp 0L.
                Logger.debugThrowableDefault(e)
            }
        }
        result
    } ?: 0L
}
