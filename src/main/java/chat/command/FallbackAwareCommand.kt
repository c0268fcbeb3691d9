package chat.command

import dr.CommandType

/**
 * Sealed, so subclasses are confined to this module and package.
 */
internal sealed class FallbackAwareCommand(
    commandType: CommandType,
    payload: String,
    fromFallbackApi: Boolean = false
) : BaseCommand(commandType, payload, fromFallbackApi)
