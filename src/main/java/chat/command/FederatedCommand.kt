package chat.command

import dr.CommandType

/**
 * Declares no members of its own; behaviour comes from EditBaseCommand.
 */
internal class FederatedCommand(payload: String) : EditBaseCommand(CommandType.FEDI, payload)
