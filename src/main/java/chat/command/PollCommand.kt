/*
 * Incoming poll command whose "poll" entry is read from the inherited json into a JsonObject, or
 * left null when the key is missing or reading fails. The lookup runs once, at construction, in
 * the property initializer. Exceptions in it are caught and logged rather than passed to the
 * caller. An object value is taken as it is, while a primitive goes through a type dispatch whose
 * target is fixed to JsonObject.
 */
package chat.command

import app.log.Logger
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import command.CommandType
import java.math.BigDecimal
import java.math.BigInteger
import kotlin.reflect.KClass

class PollCommand(payload: String) :
    BaseCommand(CommandType.PEDI, payload) {

    /**
     * Stays null unless a branch below assigns it without throwing.
     */
    val poll: JsonObject? = run {
        val key = "poll"
        var result: JsonObject? = null
        if (json.has(key)) {
            try {
                val value = json.get(key)
                // The primitive branch has its own catch, so a failed read there logs the
                // offending value rather than the stack trace.
                if (value is JsonPrimitive) {
                    val element: JsonElement = json.get(key)
                    try {
                        // reads the element as the requested type
                        val kClass: KClass<*> = JsonObject::class
                        // Because kClass is fixed to JsonObject, only the JsonObject arm can
                        // match; in Gson, asJsonObject on a primitive throws, so the inner catch
                        // runs and result stays null.
                        result = when (kClass) {
                            Byte::class -> element.asByte as JsonObject
                            Short::class -> element.asShort as JsonObject
                            Int::class -> element.asInt as JsonObject
                            Long::class -> element.asLong as JsonObject
                            Float::class -> element.asFloat as JsonObject
                            Double::class -> element.asDouble as JsonObject
                            BigDecimal::class -> element.asBigDecimal as JsonObject
                            BigInteger::class -> element.asBigInteger as JsonObject
                            Char::class -> element.asCharacter as JsonObject
                            String::class -> element.asString as JsonObject
                            Boolean::class -> element.asBoolean as JsonObject
                            JsonObject::class -> element.asJsonObject as JsonObject
                            JsonPrimitive::class -> element.asJsonPrimitive as JsonObject
                            JsonArray::class -> element.asJsonArray as JsonObject
                            JsonNull::class -> element.asJsonNull as JsonObject
                            JsonElement::class -> element as JsonObject
                            else -> null
                        }
                    } catch (e: Exception) {
                        // A JSON null value is not logged.
                        if (element !is JsonNull) {
                            Logger.dev("Json parse expected : " + JsonObject::class.java.simpleName + ", actual: " + element)
                        }
                    }
                } else if (value is JsonObject) {
                    // An object value is the expected shape and is returned unchanged.
                    result = json.get(key) as JsonObject
                } else if (value is JsonArray) {
                    result = json.get(key) as JsonObject
                }
            } catch (e: Exception) {
                // Failures outside the primitive branch end here and leave result null.
                Logger.debugThrowableDefault(e)
            }
        }
        result
    }
}
