package chat.command

import app.log.Logger
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonParser
import command.Command
import command.CommandType
import command.CommandType.*
import serialization.GsonHolder
import java.math.BigDecimal
import java.math.BigInteger

abstract class BaseCommand(
    /**
     * Command type
     */
    val commandType: CommandType,
    /**
     * Original String Json Payload
     */
    var payload: String,
    /**
     * Command Received from FallbackApi.
     */
    private val fromFallbackApi: Boolean = false
) : Command {
    /**
     * Json Object for parsed payload.
     * Empty if the payload can't be parsed.
     */
    val json: JsonObject = try {
        // Malformed text, or valid JSON that isn't an object, throws here.
        JsonParser.parseString(payload).asJsonObject
    } catch (e: Exception) {
        // With an empty object, every lookup below returns null instead of throwing.
        JsonObject()
    }

    /**
     * "req_id" of [json]. If you want to get request id for command, please use [requestId].
     */
    var reqId: String? = json.getAsOrNull<String>("req_id")

    /**
     * Unread Information
     */
    val unreadInfo: UnreadInfo? = if (json.has("unread_cnt")) {
        // Present only when "unread_cnt" exists; it wraps the whole command object.
        UnreadInfo(json)
    } else {
        null
    }

    /**
     * Request ID for unique message or any other actions.
     */
    val requestId: String
        get() = json.getAsOrNull<String>("request_id") ?: ""

    /**
     * Flag for whether this command should be acked from the server or not.
     */
    open val isAckRequired: Boolean
        get() = when (commandType) {
            // No else branch, so any new CommandType won't compile until it is listed here.
            MESG, FILE, ADMM, BRDM, MEDI, AEDI, FEDI, MRCT, READ, DLVR, SYEV, DELM, MTHD, PEDI, VOTE -> true
            LOGI, MCNT, USEV, EROR, ENTR, EXIT, MACK, TPST, TPEN, PING, PONG, EXPR, UNRD -> false
        }

    /**
     * Whether this command was received by Fallback Api or not.
     */
    fun isFromFallbackApi(): Boolean {
        return this.fromFallbackApi
    }

    /**
     * Sets req id to the request id when req id is missing and the command type requires an ack.
     */
    fun updateRequestId() {
        Logger.devfDefault("command: [$commandType], ackRequired: ${commandType.isAckRequired}, req_id: $reqId, request_id: $requestId")
        // An existing non-empty req_id is kept and never overwritten.
        if (!reqId.isNullOrEmpty()) {
            return
        }

        // Reads CommandType's own flag, not the open property above.
        if (commandType.isAckRequired && requestId.isNotEmpty()) {
            json.addProperty("req_id", requestId)
            // Re-serialized so the payload text carries the added req_id.
            payload = GsonHolder.gson.toJson(json)

            // Any later call now returns at the non-empty check above.
            reqId = requestId
        }
    }
}

/**
 * Reads [key] of this object as [T].
 * Returns null if the key is missing or its value can't be read as [T].
 */
inline fun <reified T> JsonObject.getAsOrNull(key: String): T? {
    // A missing key gives null, with nothing logged.
    if (!this.has(key)) {
        return null
    }
    return try {
        // JSON null is not a JsonPrimitive, so it falls to else and gives null.
        when (this[key]) {
            is JsonPrimitive -> {
                val element: JsonElement = this[key]
                try {
                    // T is reified, so this picks the target type at runtime, e.g. "42" read as
                    // Int gives 42 and "abc" gives null.
                    when (T::class) {
                        Byte::class -> element.asByte as T
                        Short::class -> element.asShort as T
                        Int::class -> element.asInt as T
                        Long::class -> element.asLong as T
                        Float::class -> element.asFloat as T
                        Double::class -> element.asDouble as T
                        BigDecimal::class -> element.asBigDecimal as T
                        BigInteger::class -> element.asBigInteger as T
                        Char::class -> element.asCharacter as T
                        String::class -> element.asString as T
                        Boolean::class -> element.asBoolean as T
                        JsonObject::class -> element.asJsonObject as T
                        JsonPrimitive::class -> element.asJsonPrimitive as T
                        JsonArray::class -> element.asJsonArray as T
                        JsonNull::class -> element.asJsonNull as T
                        JsonElement::class -> element as T
                        else -> null
                    }
                } catch (e: Exception) {
                    if (element !is JsonNull) {
                        Logger.devfDefault("Json parse expected : " + T::class.java.simpleName + ", actual: " + element)
                    }
                    null
                }
            }
            is JsonObject -> this[key] as T
            is JsonArray -> this[key] as T
            else -> null
        }
    } catch (e: Exception) {
        // Logs the failure, then returns null.
        Logger.debugThrowableDefault(e)
        null
    }
}
