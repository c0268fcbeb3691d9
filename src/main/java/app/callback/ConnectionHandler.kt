/*
 * Connection callbacks: connect and reconnect completion must be implemented, while reconnect
 * start and failure default to no-ops.
 */
package app.callback

import app.error2.SendbirdException

abstract class ConnectionHandler {
    abstract fun onConnected()

    open fun onReconnectStarted() {}

    open fun onConnectionFailed(sendbirdException: SendbirdException) {}

    abstract fun onReconnectCompleted(reconnected: ConnectionState)

}
