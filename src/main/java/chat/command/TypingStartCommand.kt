/*
 * Outgoing typing-start command whose toJson writes the channel URL and the given time under
 * "channel_url" and "time".
 */
package chat.command

import com.google.gson.JsonObject
import command.CommandType

class TypingStartCommand(val channelUrl: String, val time: Long) : OutgoingCommand(CommandType.TPST) {
    override fun toJson(): JsonObject {
        val jsonObject = JsonObject()
        jsonObject.addProperty("channel_url", channelUrl)
        jsonObject.addProperty("time", time)
        return jsonObject
    }
}
