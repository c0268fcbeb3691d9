/*
 * Wraps a raw BRDM payload string as a FallbackAwareCommand.
 */
package chat.command

import command.CommandType

class BroadcastCommand(payload: String) : FallbackAwareCommand(
    CommandType.BRDM,
    payload
)
