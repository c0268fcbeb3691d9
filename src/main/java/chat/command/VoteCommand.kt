package chat.command

import protocol.CommandType

/**
 * VOTE command that reads no fields beyond what BaseCommand parses.
 */
internal class VoteCommand(payload: String) :
    BaseCommand(CommandType.VOTE, payload)
