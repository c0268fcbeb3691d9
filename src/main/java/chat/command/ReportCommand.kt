package chat.command

import app.message.ReactionEvent
import protocol.CommandType

/**
 * MRCT command. Its reaction event is built from the parsed payload when the command is
 * constructed.
 */
internal class ReportCommand(payload: String) : BaseCommand(CommandType.MRCT, payload) {
    val body = ReactionEvent(json)
}
