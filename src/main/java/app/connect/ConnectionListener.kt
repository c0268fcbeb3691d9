/*
 * Callbacks for connect and disconnect outcomes, incoming JSON text and closure; a non-null
 * exception is passed even when success is true.
 */
package app.connect

import app.error2.SendbirdException

interface ConnectionListener {

    fun onConnectResult(success: Boolean, exception: SendbirdException)

    fun onDisconnectResult(success: Boolean, exception: SendbirdException)

    fun onMessage(json: String)

    fun onClosed()
}
