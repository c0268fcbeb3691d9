package chat.command

import command.CommandType

class DeleteMessageCommand(payload: String) : BaseCommand(CommandType.DELM, payload) {
    /**
     * Id of the message, read from "msg_id".
     */
    val msgId: Long? = json.getAsOrNull<Long>("msg_id")
}
