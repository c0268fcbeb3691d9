/*
 * Parses a READ payload and builds a ReadReceipt from its JSON.
 */
package chat.command

import app.ClientContext
import channel.ReadReceipt
import command.CommandType

class ReadReceiptCommand(context: ClientContext, payload: String) : BaseCommand(CommandType.READ, payload) {
    /**
     * Nullable because newInstance may return null; json is empty if parsing failed.
     */
    val receipt: ReadReceipt? = ReadReceipt.newInstance(context, json)
}
