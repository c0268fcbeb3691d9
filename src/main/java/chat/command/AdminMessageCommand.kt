/*
 * Wraps a raw ADMM payload string as a FallbackAwareCommand.
 */
package chat.command

import command.CommandType

class AdminMessageCommand(payload: String) : FallbackAwareCommand(
    CommandType.ADMM,
    payload
)
