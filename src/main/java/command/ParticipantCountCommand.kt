package command

import chat.command.Command2
import com.google.gson.JsonObject

/** Asks for an open channel's participant count (MCNT), which OpenChannel.fetchParticipantCount reads. */
class ParticipantCountCommand(val channelUrl: String) : Command2(CommandType.MCNT) {
    override fun toJson(): JsonObject = JsonObject().apply {
        addProperty("channel_url", channelUrl)
    }
}
