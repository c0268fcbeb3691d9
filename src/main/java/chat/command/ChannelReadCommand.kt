package chat.command

import com.google.gson.JsonObject
import command.CommandType

/**
 * Outgoing READ command. Only the channel URL is sent.
 */
class ChannelReadCommand(
    val channelUrl: String,
) : Command2(CommandType.READ) {
    override fun toJson(): JsonObject {
        val jsonObject = JsonObject()
        jsonObject.addProperty("channel_url", channelUrl)
        return jsonObject
    }
}
