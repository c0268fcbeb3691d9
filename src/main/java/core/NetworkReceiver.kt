/*
 * Registers one default-network callback when constructed and passes its events to the listeners
 * added afterwards. onAvailable calls resumeDelivery on each listener, and onLost calls
 * pauseDelivery. If the system service is not a ConnectivityManager, nothing is registered and
 * listeners hear nothing.
 */
package core

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import java.util.concurrent.CopyOnWriteArraySet

/** The device's network: listeners learn when it comes back (resumeDelivery) or goes. */
class NetworkReceiver(context: Context) {
    private val listeners = CopyOnWriteArraySet<ConnectionLifecycleListener>()

    init {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        try {
            connectivity?.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    listeners.forEach { it.resumeDelivery() }
                }

                override fun onLost(network: Network) {
                    listeners.forEach { it.pauseDelivery() }
                }
            })
        } catch (e: Exception) {
            // A registration failure is logged and swallowed, so construction still succeeds.
            app.log.Logger.devThrowableDefault(e)
        }
    }

    fun addListener(listener: ConnectionLifecycleListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: ConnectionLifecycleListener) {
        listeners.remove(listener)
    }
}
