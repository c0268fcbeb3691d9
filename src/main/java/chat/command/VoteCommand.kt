/*
 * Incoming vote command that adds nothing to BaseCommand beyond its VOTE type.
 */
package chat.command

import command.CommandType

class VoteCommand(payload: String) :
    BaseCommand(CommandType.VOTE, payload)
