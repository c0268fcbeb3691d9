package command

/**
 * The four-letter codes that start each WebSocket frame (chat.command.OutgoingCommand.serialize,
 * protocol.CommandSender). isAckRequired: the server answers the command with the same code and
 * the sender's req_id.
 */
enum class CommandType(val isAckRequired: Boolean) {
    LOGI(false),
    MESG(true),
    FILE(true),
    MEDI(true),
    FEDI(true),
    AEDI(true),
    PEDI(true),
    ADMM(true),
    BRDM(true),
    READ(true),
    DLVR(true),
    TPST(false),
    TPEN(false),
    ENTR(false),
    EXIT(false),
    MACK(false),
    PING(false),
    PONG(false),
    SYEV(true),
    USEV(false),
    DELM(true),
    MTHD(true),
    MRCT(true),
    MCNT(false),
    EXPR(false),
    VOTE(true),
    EROR(false),
    UNRD(false);

    companion object {
        /** The type whose code starts [frame], or null for an unknown code. */
        fun from(frame: String): CommandType? =
            if (frame.length < 4) null else values().firstOrNull { it.name == frame.substring(0, 4) }
    }
}
