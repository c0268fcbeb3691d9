package app.core3

import app.callback.UserHandler
import app.chat.member.User
import app.connection.ConnectionStateActions
import app.error2.SendbirdException

/** Hands the waiting connect() handlers of a connection state their result, once. */
object EventDispatcher {
    fun dispatch(queue: MutableList<UserHandler>, context: ConnectionStateActions, user: User?, e: SendbirdException?) {
        val handlers = synchronized(queue) { queue.toList().also { queue.clear() } }
        if (handlers.isEmpty()) return
        context.runOnHighPriority { handlers.forEach { it.onResult(user, e) } }
    }
}
