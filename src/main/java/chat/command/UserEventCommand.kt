/*
 * Parses a USEV payload and gives its JSON to an EventHandler.
 */
package chat.command

import app.ClientContext
import command.CommandType
import event.EventHandler

class UserEventCommand(
    context: ClientContext,
    payload: String
) : BaseCommand(
    commandType = CommandType.USEV,
    payload = payload
) {
    /**
     * BaseCommand has already parsed json here, so an unparseable payload yields an empty object.
     */
    val handler: EventHandler = EventHandler(context, json)
}
