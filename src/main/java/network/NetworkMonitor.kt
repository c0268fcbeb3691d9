package network

/** What NetworkStateMonitor implements: the current connectivity, a listener told of changes, and its release. */
interface NetworkMonitor {
    fun isConnected(): Boolean

    fun shutdown()

    interface NetworkStateListener {
        fun onNetworkChanged(connected: Boolean)
    }
}
