/*
 * Declares what a connection state may ask of its owner: socket control, session broadcasts, the
 * state timer, state switching and a high-priority executor. ConnectionStateManager implements it
 * and passes itself to every state callback it invokes.
 */
package app.connection

import app.error2.SendbirdException
import chat.command.LogiEventCommand
import state2.ChatConnectionState
import user.CurrentUserManager

interface ConnectionStateActions {
    fun sendCommand(command: LogiEventCommand.DataCommand)

    fun closeSocket()

    fun broadcastStateD()

    fun isConnectionAlive(): Boolean

    fun broadcastStateA()

    fun broadcastStateB()

    fun isUseLocalCache(): Boolean

    @Throws(SendbirdException::class)
    fun connectSocket()

    fun broadcastStateE()

    fun startStateTimer(delay: Long)

    fun broadcastStateC()

    fun changeState(destination: ChatConnectionState): Boolean

    fun runOnHighPriority(lambda: () -> Unit)

    val currentUserManager: CurrentUserManager

    fun stopStateTimer()

    val eventReporter: EventReporter

    val reconnectDelay: Long

    fun disconnectSocket()
}
