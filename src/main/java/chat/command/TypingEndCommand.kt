/*
 * Outgoing typing-end command whose toJson writes the channel URL and the given time under
 * "channel_url" and "time".
 */
package chat.command

import com.google.gson.JsonObject
import command.CommandType

class TypingEndCommand(val channelUrl: String, val time: Long) : OutgoingCommand(CommandType.TPEN) {
    override fun toJson(): JsonObject {
        val jsonObject = JsonObject()
        jsonObject.addProperty("channel_url", channelUrl)
        jsonObject.addProperty("time", time)
        return jsonObject
    }
}
