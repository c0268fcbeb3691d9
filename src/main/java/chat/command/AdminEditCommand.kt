/*
 * Wraps a raw AEDI payload string as a MessageChangeCommand.
 */
package chat.command

import command.CommandType

class AdminEditCommand(payload: String) : MessageChangeCommand(CommandType.AEDI, payload)
