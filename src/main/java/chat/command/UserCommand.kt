package chat.command

import command.CommandType

/** A received user message (MESG), from the socket or from the fallback API's answer. */
class UserCommand(payload: String, fromFallbackApi: Boolean = false) :
    FallbackAwareCommand(CommandType.MESG, payload, fromFallbackApi)
