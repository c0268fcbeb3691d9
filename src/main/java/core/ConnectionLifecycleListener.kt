package core

/** Told when the device's network comes back or goes (NetworkReceiver). */
interface ConnectionLifecycleListener {
    fun resumeDelivery()
    fun pauseDelivery()
}
