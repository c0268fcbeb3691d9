/*
 * A passing state: on creation it closes the socket, broadcasts, and hands over to IdleState at
 * once, keeping reason only as data.
 */
package state2

import app.connection.ConnectionStateActions
import app.connection.DisconnectReason

data class LogoutState(val reason: DisconnectReason) : ChatConnectionState {
    override fun onCreate(context: ConnectionStateActions) {
        super.onCreate(context)
        context.disconnectSocket()
        context.broadcastStateB()
        context.changeState(IdleState)
    }
}
