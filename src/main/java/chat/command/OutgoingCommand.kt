/*
 * Base for commands sent to the server: a subclass supplies the JSON payload, and serialize frames
 * it as the command name, then the payload with req_id added, then a newline.
 */
package chat.command

import app.core3.nextRequestId
import app.core3.toJsonString
import com.google.gson.JsonObject
import command.Command
import command.CommandType

abstract class OutgoingCommand(val commandType: CommandType, requestId: String? = null) : Command {

    open var pending: Boolean = false
    open var fallbackApiHandler: CommandFactory? = null

    /**
     * Only LOGI commands are marked disabled, and every other type is enabled.
     */
    val enabled = commandType != CommandType.LOGI

    // Only commands that expect an acknowledgement (and EROR) get a generated request id
    val requestId = requestId
        ?: if (commandType.isAckRequired || commandType == CommandType.EROR)
            nextRequestId()
        else
            ""
    /**
     * For PingCommand(true), the result starts with PING, followed by the JSON holding active 1
     * and req_id, and ends with a newline.
     */
    fun serialize(): String {
        return buildString {
            append(commandType.name) // command
            append(toJsonWithRequestId()) // payload
            append("\n") // end
        }
    }
    abstract fun toJson(): JsonObject

    fun toJsonWithRequestId(): String {
        return toJson().apply {
            addProperty("req_id", requestId)
        }.toJsonString()
    }

    /**
     * False when no id was passed in and none was generated, which leaves requestId as an empty
     * string.
     */
    fun hasRequestId(): Boolean {
        return requestId.isNotEmpty()
    }
}
