/*
 * Builds an ENTR outgoing command whose JSON body carries only the channel URL, as channel_url.
 */
package chat.command

import com.google.gson.JsonObject
import command.CommandType

class EnterChannelCommand(val channelUrl: String) : OutgoingCommand(CommandType.ENTR) {
    override fun toJson(): JsonObject {
        return JsonObject().apply {
            addProperty("channel_url", channelUrl)
        }
    }
}
