package state2

import app.callback.CompletionHandler
import app.callback.UserHandler
import app.connection.ConnectionStateActions
import app.connection.DisconnectReason
import app.error2.SendbirdException

/**
 * Not connected after a failure or a move to the background; [reason] is the failure, if any.
 * A connect, reconnect, the foreground or the network coming back start again.
 */
class FailedState(
    val disconnectReason: DisconnectReason? = null,
    val reason: SendbirdException? = null
) : ChatConnectionState {
    override fun connect(context: ConnectionStateActions, userHandler: UserHandler?) {
        super.connect(context, userHandler)
        context.changeState(ConnectingState(userHandler))
    }

    override fun reconnect(context: ConnectionStateActions) {
        super.reconnect(context)
        context.changeState(ReconnectingState(false))
    }

    override fun disconnect(context: ConnectionStateActions, handler: CompletionHandler?) {
        super.disconnect(context, handler)
        context.changeState(LogoutState(DisconnectReason.NORMAL))
        context.runOnHighPriority { handler?.onComplete() }
    }

    override fun onEnterForeground(context: ConnectionStateActions) {
        super.onEnterForeground(context)
        context.changeState(ReconnectingState(true))
    }

    override fun onNetworkConnected(context: ConnectionStateActions, isActive: Boolean) {
        super.onNetworkConnected(context, isActive)
        if (isActive) context.changeState(ReconnectingState(true))
    }
}
