/*
 * Holds a logged-in connection and keeps the login's DataCommand, so that later connect calls get
 * its user without a new login. A closed or failed socket, or an explicit reconnect, moves to
 * ReconnectingState, going to the background moves to FailedState, and disconnect or a revoked
 * session token moves to LogoutState.
 */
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
    override fun onCreate(context: ConnectionStateActions) {
        super.onCreate(context)
        // The login's answer is passed on through sendCommand as the state is entered.
        context.sendCommand(reason)
        // Starts the pinger (app.connect.WebSocketClientImpl.close).
        context.closeSocket()
    }

    override fun connect(context: ConnectionStateActions, userHandler: UserHandler?) {
        super.connect(context, userHandler)
        // Already logged in, so the handler gets the stored user at once and the connection is
        // left as it is.
        context.runOnHighPriority { userHandler?.onResult(reason.user, null) }
    }

    override fun disconnect(context: ConnectionStateActions, handler: CompletionHandler?) {
        super.disconnect(context, handler)
        context.changeState(LogoutState(DisconnectReason.NORMAL))
        context.runOnHighPriority { handler?.onComplete() }
    }

    override fun onWebSocketClosed(context: ConnectionStateActions) {
        super.onWebSocketClosed(context)
        context.changeState(ReconnectingState(false))
    }

    override fun onWebSocketFailed(context: ConnectionStateActions, e: SendbirdException) {
        super.onWebSocketFailed(context, e)
        context.changeState(ReconnectingState(false))
    }

    override fun onEnterBackground(context: ConnectionStateActions) {
        super.onEnterBackground(context)
        // The socket is closed before FailedState is entered, and that state gets no disconnect
        // reason and no error.
        context.disconnectSocket()
        context.changeState(FailedState())
    }

    override fun onSessionTokenRevoked(context: ConnectionStateActions) {
        super.onSessionTokenRevoked(context)
        // Carries SESSION_TOKEN_REVOKED, so LogoutState gets a different reason than a user's
        // disconnect.
        context.changeState(LogoutState(DisconnectReason.SESSION_TOKEN_REVOKED))
    }

    override fun reconnect(context: ConnectionStateActions) {
        super.reconnect(context)
        // The open socket is closed first, so the reconnect begins from a closed connection.
        context.disconnectSocket()
        context.changeState(ReconnectingState(false))
    }
}
