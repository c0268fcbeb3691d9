/*
 * Splits the server's login answer into two forms. create first wraps the payload as a
 * StatusCommand only to read its error flag. When that flag is true, that same object is returned;
 * otherwise the payload is parsed again as a DataCommand holding the user, the session key and the
 * settings.
 */
package chat.command

import app.ClientContext
import app.chat.member.User
import app.error2.SendbirdException
import com.google.gson.JsonObject
import command.CommandType

/**
 * The server's answer to the login (LOGI): the user and session on success (DataCommand), or the
 * refusal (StatusCommand, a payload with "error": true).
 */
sealed class LogiEventCommand(payload: String) : BaseCommand(CommandType.LOGI, payload) {

    class DataCommand(context: ClientContext, payload: String) : LogiEventCommand(payload) {
        val user: User = User(context, json)
        val sessionKey: String? = json.getAsOrNull<String>("key")

        fun user(): User = user

        fun connectionConfig(): JsonObject = JsonObject().apply {
            // Copies only the timing keys the answer carries; absent ones are left out, not added
            // as null.
            listOf("ping_interval", "pong_timeout", "bc_duration", "login_ts").forEach { key ->
                json.get(key)?.let { add(key, it) }
            }
        }

        fun appInfo(): JsonObject? = json.getAsOrNull<JsonObject>("application_attributes")
    }

    class StatusCommand(payload: String) : LogiEventCommand(payload) {
        val error: SendbirdException =
            SendbirdException(json.getAsOrNull<String>("message") ?: "", json.getAsOrNull<Int>("code") ?: 0)
    }

    companion object {
        fun create(context: ClientContext, payload: String): LogiEventCommand {
            val command = StatusCommand(payload)
            return if (command.json.getAsOrNull<Boolean>("error") == true) command else DataCommand(context, payload)
        }
    }
}
