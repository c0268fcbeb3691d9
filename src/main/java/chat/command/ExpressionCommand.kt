package chat.command

import app.log.Logger
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import command.CommandType

class ExpressionCommand(payload: String) : BaseCommand(CommandType.EXPR, payload) {
    /**
     * A missing key, a JSON null, a non-numeric value or an object or array all give 0L. Parse
     * failures are logged and never thrown out of the constructor.
     */
    val expiresIn: Long = json?.let { obj ->
        if (obj.has("expires_in")) {
            try {
                when (val element = obj.get("expires_in")) {
                    is JsonPrimitive -> try {
                        // A string primitive that isn't numeric throws here; it is logged as a
                        // type mismatch and treated as absent.
                        element.asLong
                    } catch (e: Exception) {
                        Logger.logMessage("Json parse expected : " + Long::class.javaObjectType.simpleName + ", actual: " + element)
                        null
                    }
                    // an object or array can't be read as a number, so the cast fails and is logged below
                    is JsonObject, is JsonArray -> element as Long
                    else -> null
                }
            } catch (e: Exception) {
                Logger.logException(e)
                null
            }
        } else {
            null
        }
    } ?: 0L

    // 400309 is used when the payload carries no readable reason
    val reason: Int = json?.let { obj ->
        if (obj.has("reason")) {
            try {
                when (val element = obj.get("reason")) {
                    is JsonPrimitive -> try {
                        element.asInt
                    } catch (e: Exception) {
                        Logger.logMessage("Json parse expected : " + Int::class.javaObjectType.simpleName + ", actual: " + element)
                        null
                    }
                    // an object or array can't be read as a number, so the cast fails and is logged below
                    is JsonObject, is JsonArray -> element as Int
                    else -> null
                }
            } catch (e: Exception) {
                Logger.logException(e)
                null
            }
        } else {
            null
        }
    } ?: 400309
}
