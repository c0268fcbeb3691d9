package chat.command

import command.CommandType

/** A received edit of a message (MEDI, FEDI, AEDI); the message's JSON is the payload. */
open class MessageChangeCommand(commandType: CommandType, payload: String) : BaseCommand(commandType, payload)
