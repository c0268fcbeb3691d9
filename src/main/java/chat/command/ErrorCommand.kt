package chat.command

import app.error2.SendbirdException
import command.CommandType

/** A received EROR frame: the server refused the command with the same req_id. */
class ErrorCommand(payload: String) : BaseCommand(CommandType.EROR, payload) {
    fun exception(): SendbirdException =
        SendbirdException(json.getAsOrNull<String>("message") ?: "", json.getAsOrNull<Int>("code") ?: 0)
}
