/*
 * Watches connectivity for internet-capable networks from the moment it is built, and tells the
 * listener whether any network still has internet after each network appears or is lost.
 * isConnected polls all networks instead, and shutdown unregisters the callback, which must be
 * called to stop the listener updates.
 */
package network

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

@SuppressLint("MissingPermission")
class NetworkStateMonitor(
    private val connectivityManager: ConnectivityManager,
    private val listener: NetworkMonitor.NetworkStateListener,
) : NetworkMonitor {

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            onNetworkStateChanged(network, true)
        }

        override fun onLost(network: Network) {
            onNetworkStateChanged(network, false)
        }
    }

    init {
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            networkCallback
        )
    }

    /**
     * This is true if any network reports the internet capability; networks without capabilities
     * count as false.
     */
    override fun isConnected(): Boolean {
        return connectivityManager.allNetworks
            .any { hasInternetCapability(it) }
    }

    private fun hasInternetCapability(network: Network): Boolean {
        return connectivityManager.getNetworkCapabilities(network)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
    }

    // The changed network reports the new state; the others are checked for internet capability.
    private fun onNetworkStateChanged(network: Network, state: Boolean) {
        // Example: with Wi-Fi lost and cellular still having internet, Wi-Fi counts as false,
        // cellular is checked, and the listener gets true.
        val anyNetworkAvailable = connectivityManager.allNetworks
            .any { if (it == network) state else hasInternetCapability(it) }
        listener.onNetworkChanged(anyNetworkAvailable)
    }

    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
