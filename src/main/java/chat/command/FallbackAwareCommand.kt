/*
 * Sealed base recording whether a command came from the fallback API, false by default.
 */
package chat.command

import command.CommandType

sealed class FallbackAwareCommand(
    commandType: CommandType,
    payload: String,
    fromFallbackApi: Boolean = false
) : BaseCommand(commandType, payload, fromFallbackApi)
