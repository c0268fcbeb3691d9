/*
 * Incoming reaction command that wraps the inherited json in a ReactionEvent built at
 * construction.
 */
package chat.command

import app.message.ReactionEvent
import command.CommandType

class ReportCommand(payload: String) : BaseCommand(CommandType.MRCT, payload) {
    val body = ReactionEvent(json)
}
