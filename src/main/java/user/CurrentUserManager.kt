package user

import app.AppInfo
import app.ClientContext
import app.chat.member.User
import app.events.EventDispatcher
import app.events.EventListener
import chat.command.LogiEventCommand
import chat.command.getAsOrNull
import com.google.gson.JsonObject
import command.Command
import command.SessionRevokedCommand

/**
 * Keeps the user that the last login (LOGI) returned, and the reconnection policy that the
 * reconnecting state follows (state2.ReconnectingState).
 */
class CurrentUserManager(
    private val context: ClientContext,
    private val eventDispatcher: EventDispatcher
) : EventListener {

    val reconnectPolicy = ReconnectPolicy(context.config.maxRetries, context.config.retryDelayMs)

    /** Takes the user of a successful login. */
    fun enqueue(command: LogiEventCommand.DataCommand) {
        val user = context.user
        if (user != null && user.userId == command.user.userId) {
            user.updateProperties(command.user)
        } else {
            context.user = command.user
        }
        command.sessionKey?.let { context.sessionKey = it }
        command.json.getAsOrNull<JsonObject>("app_info")?.let { context.appInfo = AppInfo(it) }
    }

    fun getCurrentUser(): User? = context.user

    override fun handleCommand(command: Command, completionHandler: () -> Unit) {
        if (command is SessionRevokedCommand) {
            context.sessionKey = null
        }
        completionHandler()
    }

    /**
     * [maxRetries] attempts (-1: no limit), the n-th after [baseDelayMs] times n, at most 10 s.
     */
    class ReconnectPolicy(private val maxRetries: Int, private val baseDelayMs: Int) {
        fun getMaxRetries(): Int = maxRetries

        fun getDelay(retryCount: Int): Int = minOf(baseDelayMs * retryCount, 10_000)
    }
}
