package state2

import app.callback.CompletionHandler
import app.callback.UserHandler
import app.connection.ConnectionStateActions
import app.connection.DisconnectReason
import app.error2.SendbirdException
import chat.command.LogiEventCommand

/**
 * Logged in: the socket is open and [reason], the login's answer, gave the user and session.
 * A dropped socket starts reconnecting.
 */
class LoggingInState(val reason: LogiEventCommand.DataCommand) : ChatConnectionState {
    override fun onCreate2(context: ConnectionStateActions) {
        super.onCreate2(context)
        context.sendCommand(reason)
        // Starts the pinger (app.connect.WebSocketClientImpl.close).
        context.closeSocket()
    }

    override fun connect2(context: ConnectionStateActions, userHandler: UserHandler?) {
        super.connect2(context, userHandler)
        context.runOnHighPriority { userHandler?.onResult(reason.user, null) }
    }

    override fun disconnect2(context: ConnectionStateActions, handler: CompletionHandler?) {
        super.disconnect2(context, handler)
        context.changeState2(LogoutState(DisconnectReason.NORMAL))
        context.runOnHighPriority { handler?.onComplete() }
    }

    override fun onWebSocketClosed2(context: ConnectionStateActions) {
        super.onWebSocketClosed2(context)
        context.changeState2(ReconnectingState(false))
    }

    override fun onWebSocketFailed2(context: ConnectionStateActions, e: SendbirdException) {
        super.onWebSocketFailed2(context, e)
        context.changeState2(ReconnectingState(false))
    }

    override fun onEnterBackground2(context: ConnectionStateActions) {
        super.onEnterBackground2(context)
        context.disconnectSocket()
        context.changeState2(FailedState())
    }

    override fun onSessionTokenRevoked2(context: ConnectionStateActions) {
        super.onSessionTokenRevoked2(context)
        context.changeState2(LogoutState(DisconnectReason.SESSION_TOKEN_REVOKED))
    }

    override fun reconnect2(context: ConnectionStateActions) {
        super.reconnect2(context)
        context.disconnectSocket()
        context.changeState2(ReconnectingState(false))
    }
}
