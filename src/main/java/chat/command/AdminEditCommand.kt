package chat.command

import protocol.CommandType

/**
 * AEDI is in the ack-required list, so a req_id may be added.
 */
class AdminEditCommand(payload: String) : MessageChangeCommand(CommandType.AEDI, payload)
