package chat.command

import command.CommandType

/** A received edit that the server may also deliver through the fallback API. */
open class EditBaseCommand(commandType: CommandType, payload: String) : MessageChangeCommand(commandType, payload)
