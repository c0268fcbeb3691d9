package state2

import app.callback.CompletionHandler
import app.callback.UserHandler
import app.connection.ConnectionStateActions
import app.error2.SendbirdException
import app.log.Logger
import command.Command

sealed interface ChatConnectionState {

    /**
     * Used as the log prefix, so every state's entries carry its simple class name.
     */
    fun getName(): String = this::class.java.simpleName

    /**
     * Every event has a logging-only default, so a state overrides just the events it reacts to
     * and all others are logged and ignored.
     */
    fun onCreate2(context: ConnectionStateActions) {
        Logger.v("[${getName()}] onCreate()")
    }

    fun reconnect2(context: ConnectionStateActions) {
        Logger.v("[${getName()}] reconnect()")
    }

    fun connect2(context: ConnectionStateActions, userHandler: UserHandler?) {
        Logger.v("[${getName()}] connect()")
    }

    fun disconnect2(context: ConnectionStateActions, handler: CompletionHandler?) {
        Logger.v("[${getName()}] disconnect(handler: $handler)")
    }

    fun onSessionRefreshed2(context: ConnectionStateActions) {
        Logger.v("[${getName()}] onSessionRefreshed()")
    }

    fun onWebSocketClosed2(context: ConnectionStateActions) {
        Logger.v("[${getName()}] onWebSocketClosed()")
    }

    fun onWebSocketFailed2(context: ConnectionStateActions, e: SendbirdException) {
        Logger.v("[${getName()}] onWebSocketFailed(e: $e)")
    }

    fun onSessionTokenRevoked2(context: ConnectionStateActions) {
        Logger.v("[${getName()}] onSessionTokenRevoked()")
    }

    fun onEnterForeground2(context: ConnectionStateActions) {
        Logger.v("[${getName()}] onEnterForeground()")
    }

    fun onEnterBackground2(context: ConnectionStateActions) {
        Logger.v("[${getName()}] onEnterBackground()")
    }

    fun onNetworkConnected2(context: ConnectionStateActions, isActive: Boolean) {
        Logger.v("[${getName()}] onNetworkConnected(isActive: $isActive)")
    }

    fun onNetworkDisconnected2(context: ConnectionStateActions) {
        Logger.v("[${getName()}] onNetworkDisconnected()")
    }

    fun onDestroy2(context: ConnectionStateActions) {
        Logger.v("[${getName()}] onDestroy()")
    }

    fun onStateTimedOut2(context: ConnectionStateActions) {
        Logger.v("[${getName()}] onStateTimedOut()")
    }

    fun onWebSocketOpened2(context: ConnectionStateActions) {
        Logger.v("[${getName()}] onWebSocketOpened()")
    }

    fun onLogiReceived2(context: ConnectionStateActions, command: Command) {
        Logger.v("[${getName()}] onLogiReceived()")
    }

    fun onSessionError2(context: ConnectionStateActions, e: SendbirdException) {
        Logger.v("[${getName()}] onSessionError(e: $e)")
    }
}
