package chat.command

import app.core3.putJsonValue
import com.google.gson.JsonObject
import command.CommandType

/** The login sent again on the open socket to refresh the session key (SessionRefresher). */
class LogiCommand(val accessToken: String?, val expiringSession: Boolean) : OutgoingCommand(CommandType.LOGI) {
    override fun toJson(): JsonObject = JsonObject().apply {
        putJsonValue("token", accessToken)
        if (expiringSession) addProperty("expiring_session", 1)
    }
}
