/*
 * MTHD command whose parsed JSON is handed once, at construction, to a PayloadParser along with
 * the client context.
 */
package chat.command

import app.ClientContext
import app.message.PayloadParser
import command.CommandType

class MethodCommand(context: ClientContext, payload: String) : BaseCommand(CommandType.MTHD, payload) {
    val payloadObject: PayloadParser = PayloadParser(context, json)
}
