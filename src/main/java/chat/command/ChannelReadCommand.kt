/*
 * Builds the outgoing read command as a JSON object holding only the channel URL under
 * "channel_url".
 */
package chat.command

import com.google.gson.JsonObject
import command.CommandType

class ChannelReadCommand(
    val channelUrl: String,
) : OutgoingCommand(CommandType.READ) {
    override fun toJson(): JsonObject {
        val jsonObject = JsonObject()
        jsonObject.addProperty("channel_url", channelUrl)
        return jsonObject
    }
}
