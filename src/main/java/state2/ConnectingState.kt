/*
 * Waits for the socket to open and the login to answer, collecting the handlers of connect calls
 * made meanwhile. onCreate opens the socket and starts the state timer. Then a login DataCommand
 * moves to LoggingInState, while a failed login, a closed or failed socket, or the timer running
 * out all go through onConnectionFailed to FailedState. Either way the queued handlers are passed
 * to EventDispatcher with the user or the error.
 */
package state2

import app.callback.CompletionHandler
import app.callback.UserHandler
import app.connection.ConnectionStateActions
import app.connection.DisconnectReason
import app.core3.EventDispatcher
import app.error2.ConnectionCanceledException
import app.error2.ConnectionClosedException
import app.error2.SendbirdException
import chat.command.LogiEventCommand
import command.Command

/**
 * The socket is being opened and the login (LOGI) awaited. The handlers of connect() calls wait
 * here for the login's user or error.
 */
class ConnectingState(handler: UserHandler?) : ChatConnectionState {
    /**
     * Starts with the constructor's handler when it is not null.
     */
    val queue: MutableList<UserHandler> = ArrayList<UserHandler>().apply { handler?.let { add(it) } }

    override fun onCreate(context: ConnectionStateActions) {
        super.onCreate(context)
        try {
            context.connectSocket()
            // The timeout is 7_000 more than the reconnect delay, so a delay of 3_000 gives
            // 10_000.
            context.startStateTimer(context.reconnectDelay + 7_000L)
        } catch (e: SendbirdException) {
            onConnectionFailed(context, e)
        }
    }

    override fun connect(context: ConnectionStateActions, userHandler: UserHandler?) {
        super.connect(context, userHandler)
        // A second connect does not open another socket; its handler only waits for the same
        // login.
        userHandler?.let { queue.add(it) }
    }

    override fun disconnect(context: ConnectionStateActions, handler: CompletionHandler?) {
        super.disconnect(context, handler)
        // The state moves to LogoutState before the waiting handlers are given the cancellation
        // error, and the disconnect handler's onComplete runs last, on the high-priority runner.
        context.changeState(LogoutState(DisconnectReason.NORMAL))
        EventDispatcher.dispatch(queue, context, null, ConnectionCanceledException("disconnect() called when in ConnectingState."))
        context.runOnHighPriority { handler?.onComplete() }
    }

    override fun onLogiReceived(context: ConnectionStateActions, command: Command) {
        super.onLogiReceived(context, command)
        when (command) {
            is LogiEventCommand.DataCommand -> {
                // LoggingInState is entered before the waiting handlers get the login's user.
                context.changeState(LoggingInState(command))
                EventDispatcher.dispatch(queue, context, command.user, null)
            }
            is LogiEventCommand.StatusCommand -> onConnectionFailed(context, command.error)
        }
    }

    override fun onWebSocketClosed(context: ConnectionStateActions) {
        super.onWebSocketClosed(context)
        onConnectionFailed(context, ConnectionClosedException("onWebSocketClosed() called when in ConnectingState."))
    }

    override fun onWebSocketFailed(context: ConnectionStateActions, e: SendbirdException) {
        super.onWebSocketFailed(context, e)
        onConnectionFailed(context, e)
    }

    override fun onStateTimedOut(context: ConnectionStateActions) {
        super.onStateTimedOut(context)
        // A timeout is turned into an exception with a message and a code, so it takes the same
        // failure path as a socket error.
        onConnectionFailed(context, SendbirdException("WebSocket Connection failure [TIMEOUT]", 800190))
    }

    override fun onDestroy(context: ConnectionStateActions) {
        super.onDestroy(context)
        // Stops the timer started in onCreate as the state is left.
        context.stopStateTimer()
    }

    private fun onConnectionFailed(context: ConnectionStateActions, e: SendbirdException) {
        // The error is reported and the socket closed, then FailedState is entered with that error
        // as its reason, and only then are the waiting handlers given it.
        context.eventReporter.reportError(e)
        context.disconnectSocket()
        context.changeState(FailedState(null, e))
        EventDispatcher.dispatch(queue, context, null, e)
    }
}
