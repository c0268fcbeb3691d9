/*
 * Keeps keyed listeners in a concurrent map, with a copy-on-write list that records their order.
 * Adding, removing and broadcasting update the two together, so the map holds the listeners and
 * the list decides the order in which broadcast visits them.
 */
package app.listener

import java.util.concurrent.ConcurrentHashMap

/**
 * Listeners kept by key, in the order they were added; broadcast calls each one.
 * [isolated]: a listener that throws does not stop the others.
 */
open class Broadcaster<T>(private val isolated: Boolean) : ListenerRegistry<T> {
    private val listeners = ConcurrentHashMap<String, T>()
    private val order = java.util.concurrent.CopyOnWriteArrayList<String>()

    /**
     * With replace false, an existing key keeps its listener. Otherwise the key moves to the end,
     * so a replaced listener is called last.
     */
    override fun addListener(key: String, listener: T, replace: Boolean) {
        if (!replace && listeners.containsKey(key)) return
        listeners[key] = listener
        order.remove(key)
        order.add(key)
    }

    /**
     * Matches by identity and removes every key that holds this same listener instance.
     */
    override fun removeListener(listener: T) {
        listeners.entries.filter { it.value === listener }.forEach {
            listeners.remove(it.key)
            order.remove(it.key)
        }
    }

    override fun getListener(key: String): T? = listeners[key]

    fun removeListener(key: String): T? {
        order.remove(key)
        return listeners.remove(key)
    }

    fun broadcast(block: T.() -> Unit) {
        // Broadcast iterates a snapshot of the listeners taken at the start, so one removed during
        // the broadcast may still be called.
        order.mapNotNull { listeners[it] }.forEach {
            // When not isolated, the first exception propagates and the remaining listeners are
            // not called.
            if (isolated) {
                try {
                    it.block()
                } catch (e: Exception) {
                    app.log.Logger.devThrowableDefault(e)
                }
            } else {
                it.block()
            }
        }
    }
}
