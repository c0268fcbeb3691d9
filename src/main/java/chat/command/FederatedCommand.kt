/*
 * Passes its payload to EditBaseCommand under the FEDI command type.
 */
package chat.command

import command.CommandType

class FederatedCommand(payload: String) : EditBaseCommand(CommandType.FEDI, payload)
