package cache

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The chat SDK's caches that a new or cleared session empties (SendbirdChatMain); each cache
 * registers its clear step.
 */
object CacheCleaner {
    private val cleaners = CopyOnWriteArrayList<() -> Unit>()

    fun register(cleaner: () -> Unit) {
        cleaners.add(cleaner)
    }

    fun clean() {
        cleaners.forEach { it() }
    }
}
