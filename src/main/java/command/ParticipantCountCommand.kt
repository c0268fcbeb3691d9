package command

import chat.command.OutgoingCommand
import com.google.gson.JsonObject

/** Asks for an open channel's participant count (MCNT), which OpenChannel.fetchParticipantCount reads. */
class ParticipantCountCommand(val channelUrl: String) : OutgoingCommand(CommandType.MCNT) {
    override fun toJson(): JsonObject = JsonObject().apply {
        addProperty("channel_url", channelUrl)
    }
}
