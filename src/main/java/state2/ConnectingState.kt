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
    val queue: MutableList<UserHandler> = ArrayList<UserHandler>().apply { handler?.let { add(it) } }

    override fun onCreate2(context: ConnectionStateActions) {
        super.onCreate2(context)
        try {
            context.connectSocket()
            context.startStateTimer2(context.reconnectDelay + 7_000L)
        } catch (e: SendbirdException) {
            onConnectionFailed(context, e)
        }
    }

    override fun connect2(context: ConnectionStateActions, userHandler: UserHandler?) {
        super.connect2(context, userHandler)
        userHandler?.let { queue.add(it) }
    }

    override fun disconnect2(context: ConnectionStateActions, handler: CompletionHandler?) {
        super.disconnect2(context, handler)
        context.changeState2(LogoutState(DisconnectReason.NORMAL))
        EventDispatcher.dispatch(queue, context, null, ConnectionCanceledException("disconnect() called when in ConnectingState."))
        context.runOnHighPriority { handler?.onComplete() }
    }

    override fun onLogiReceived2(context: ConnectionStateActions, command: Command) {
        super.onLogiReceived2(context, command)
        when (command) {
            is LogiEventCommand.DataCommand -> {
                context.changeState2(LoggingInState(command))
                EventDispatcher.dispatch(queue, context, command.user, null)
            }
            is LogiEventCommand.StatusCommand -> onConnectionFailed(context, command.error)
        }
    }

    override fun onWebSocketClosed2(context: ConnectionStateActions) {
        super.onWebSocketClosed2(context)
        onConnectionFailed(context, ConnectionClosedException("onWebSocketClosed() called when in ConnectingState."))
    }

    override fun onWebSocketFailed2(context: ConnectionStateActions, e: SendbirdException) {
        super.onWebSocketFailed2(context, e)
        onConnectionFailed(context, e)
    }

    override fun onStateTimedOut2(context: ConnectionStateActions) {
        super.onStateTimedOut2(context)
        onConnectionFailed(context, SendbirdException("WebSocket Connection failure [TIMEOUT]", 800190))
    }

    override fun onDestroy2(context: ConnectionStateActions) {
        super.onDestroy2(context)
        context.stopStateTimer2()
    }

    private fun onConnectionFailed(context: ConnectionStateActions, e: SendbirdException) {
        context.eventReporter.reportError(e)
        context.disconnectSocket()
        context.changeState2(FailedState(null, e))
        EventDispatcher.dispatch(queue, context, null, e)
    }
}
