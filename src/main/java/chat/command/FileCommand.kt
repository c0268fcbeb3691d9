/*
 * FILE command that passes the fallback-API flag through, false by default.
 */
package chat.command

import command.CommandType

class FileCommand(payload: String, fromFallbackApi: Boolean = false) :
    FallbackAwareCommand(CommandType.FILE, payload, fromFallbackApi)
