/*
 * PING command whose payload carries the active flag as 1 or 0.
 */
package chat.command

import com.google.gson.JsonObject
import command.CommandType

class PingCommand(val active: Boolean) : OutgoingCommand(CommandType.PING) {
    override fun toJson() = JsonObject().apply { addProperty("active", if (active) 1 else 0) }
}
