package chat.command

import dr.CommandType

/**
 * fromFallbackApi defaults to false when the caller omits it.
 */
internal class FileCommand(payload: String, fromFallbackApi: Boolean = false) :
    FallbackAwareCommand(CommandType.FILE, payload, fromFallbackApi)
