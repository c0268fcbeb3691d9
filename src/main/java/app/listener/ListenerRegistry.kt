package app.listener

/**
 * Listeners kept under a key; adding under a used key swaps the listener only when replace is true.
 */
interface ListenerRegistry<T> {
    fun addListener(key: String, listener: T, replace: Boolean)

    fun removeListener(listener: T)

    fun getListener(key: String): T?

    /** Adds [listener] under a key of its own (its identity). */
    fun addListener(listener: T) = addListener(System.identityHashCode(listener).toString(), listener, false)
}
