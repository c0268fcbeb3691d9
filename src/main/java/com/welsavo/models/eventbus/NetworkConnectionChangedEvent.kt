/*
 * Reports connection status as an integer: -1 for unconnected and 1 for connected, per the
 * companion constants; no value 0 is defined.
 */
package com.welsavo.models.eventbus

data class NetworkConnectionChangedEvent(val connectionStatus: Int) {
    override fun toString(): String {
        return "NetworkConnectionChangedEvent{" +
                "connectionStatus=" + connectionStatus +
                '}'
    }

    companion object {
        const val UNCONNECTED = -1
        const val CONNECTED = 1
    }
}
