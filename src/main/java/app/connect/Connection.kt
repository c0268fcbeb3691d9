package app.connect

import app.error2.ChatException
import app.listener.ListenerRegistry
import chat.command.Command2

internal interface Connection : ListenerRegistry<ConnectionListener> {

    fun open()

    /**
     * send and connect4 declare ChatException, so callers must handle it.
     */
    @Throws(ChatException::class)
    fun send(command: Command2)

    fun close()

    @Throws(ChatException::class)
    fun connect4(userId: String, authToken: String?, sessionKey: String?)

    enum class ConnectionState {

        IDLE,

        CLOSED,

        CONNECTING,

        CONNECTED
    }
}
