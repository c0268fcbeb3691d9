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
    override fun connect2(context: ConnectionStateActions, userHandler: UserHandler?) {
        super.connect2(context, userHandler)
        context.changeState2(ConnectingState(userHandler))
    }

    override fun reconnect2(context: ConnectionStateActions) {
        super.reconnect2(context)
        context.changeState2(ReconnectingState(false))
    }

    override fun disconnect2(context: ConnectionStateActions, handler: CompletionHandler?) {
        super.disconnect2(context, handler)
        context.changeState2(LogoutState(DisconnectReason.NORMAL))
        context.runOnHighPriority { handler?.onComplete() }
    }

    override fun onEnterForeground2(context: ConnectionStateActions) {
        super.onEnterForeground2(context)
        context.changeState2(ReconnectingState(true))
    }

    override fun onNetworkConnected2(context: ConnectionStateActions, isActive: Boolean) {
        super.onNetworkConnected2(context, isActive)
        if (isActive) context.changeState2(ReconnectingState(true))
    }
}
