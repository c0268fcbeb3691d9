/*
 * Declares a connection that registers ConnectionListener instances, connects with a user id, an
 * optional token and an optional host URL, sends outgoing commands, and can be disconnected or
 * closed.
 */
package app.connect

import app.error2.SendbirdException
import app.listener.ListenerRegistry
import chat.command.OutgoingCommand

interface Connection : ListenerRegistry<ConnectionListener> {

    fun disconnect()

    /**
     * send and connect declare SendbirdException, so callers must handle it.
     */
    @Throws(SendbirdException::class)
    fun send(command: OutgoingCommand)

    fun close()

    @Throws(SendbirdException::class)
    fun connect(userId: String, accessTokenOrEmpty: String?, customWsHostUrl: String?)

    enum class ConnectionState {

        IDLE,

        CLOSED,

        CONNECTING,

        CONNECTED
    }
}
