/*
 * Declares every event a chat connection state can receive, each passed the ConnectionStateActions
 * context through which a state acts on the connection. Every default only logs the call at
 * verbose level, tagged with the state's name. A concrete state therefore overrides just the
 * events it reacts to, and any other event is logged and otherwise ignored. Because the interface
 * is sealed, all implementations must sit in this package and module, so the set of states is
 * closed.
 */
package state2

import app.callback.CompletionHandler
import app.callback.UserHandler
import app.connection.ConnectionStateActions
import app.error2.SendbirdException
import app.log.Logger
import command.Command

sealed interface ChatConnectionState {

    /**
     * Uses the runtime class's simple name, so a subclass such as LogoutState logs as
     * "[LogoutState]" in every default below.
     */
    fun getName(): String = this::class.java.simpleName

    fun onCreate(context: ConnectionStateActions) {
        Logger.v("[${getName()}] onCreate()")
    }

    fun reconnect(context: ConnectionStateActions) {
        Logger.v("[${getName()}] reconnect()")
    }

    fun connect(context: ConnectionStateActions, userHandler: UserHandler?) {
        Logger.v("[${getName()}] connect()")
    }

    fun disconnect(context: ConnectionStateActions, handler: CompletionHandler?) {
        Logger.v("[${getName()}] disconnect(handler: $handler)")
    }

    fun onSessionRefreshed(context: ConnectionStateActions) {
        Logger.v("[${getName()}] onSessionRefreshed()")
    }

    fun onWebSocketClosed(context: ConnectionStateActions) {
        Logger.v("[${getName()}] onWebSocketClosed()")
    }

    fun onWebSocketFailed(context: ConnectionStateActions, e: SendbirdException) {
        Logger.v("[${getName()}] onWebSocketFailed(e: $e)")
    }

    fun onSessionTokenRevoked(context: ConnectionStateActions) {
        Logger.v("[${getName()}] onSessionTokenRevoked()")
    }

    fun onEnterForeground(context: ConnectionStateActions) {
        Logger.v("[${getName()}] onEnterForeground()")
    }

    fun onEnterBackground(context: ConnectionStateActions) {
        Logger.v("[${getName()}] onEnterBackground()")
    }

    fun onNetworkConnected(context: ConnectionStateActions, isActive: Boolean) {
        Logger.v("[${getName()}] onNetworkConnected(isActive: $isActive)")
    }

    fun onNetworkDisconnected(context: ConnectionStateActions) {
        Logger.v("[${getName()}] onNetworkDisconnected()")
    }

    fun onDestroy(context: ConnectionStateActions) {
        Logger.v("[${getName()}] onDestroy()")
    }

    fun onStateTimedOut(context: ConnectionStateActions) {
        Logger.v("[${getName()}] onStateTimedOut()")
    }

    fun onWebSocketOpened(context: ConnectionStateActions) {
        Logger.v("[${getName()}] onWebSocketOpened()")
    }

    /**
     * Only the event name is logged, not the command; states that handle login results override
     * this and switch on the command type.
     */
    fun onLogiReceived(context: ConnectionStateActions, command: Command) {
        Logger.v("[${getName()}] onLogiReceived()")
    }

    fun onSessionError(context: ConnectionStateActions, e: SendbirdException) {
        Logger.v("[${getName()}] onSessionError(e: $e)")
    }
}
