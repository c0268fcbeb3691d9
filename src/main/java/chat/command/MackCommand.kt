/*
 * Builds the MACK command, whose payload holds the channel URL and the message id it refers to.
 */
package chat.command

import com.google.gson.JsonObject
import command.CommandType

class MackCommand(val channelUrl: String, val msgId: Long) : OutgoingCommand(CommandType.MACK) {
    override fun toJson(): JsonObject {
        return JsonObject().apply {
            addProperty("channel_url", channelUrl)
            addProperty("msg_id", msgId)
        }
    }
}
