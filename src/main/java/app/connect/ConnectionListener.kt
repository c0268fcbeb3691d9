package app.connect

import app.error2.ChatException

internal interface ConnectionListener {

    /**
     * exception is non-null, so it is passed even when success is true.
     */
    fun onConnectResult(success: Boolean, exception: ChatException)

    fun onDisconnectResult(success: Boolean, exception: ChatException)

    fun onMessage(json: String)

    fun onClosed()
}
