/*
 * Orders a collection's lifecycle by an int value with DISPOSED lowest at -1, and the helper
 * checks compare against that order.
 */
package quatetra

enum class CollectionLifecycle(val value: Int) {
    DISPOSED(-1),
    CREATED(0),
    INITIALIZE_STARTED(1),
    INITIALIZED_CACHE(2),
    INITIALIZED(3);

    /**
     * True for INITIALIZED_CACHE and INITIALIZED only, and DISPOSED at -1 fails this check and
     * initializeStarted.
     */
    internal fun initializeCache(): Boolean {
        return value >= INITIALIZED_CACHE.value
    }

    internal fun initializeDone(): Boolean {
        return this == INITIALIZED
    }

    internal fun initializeStarted(): Boolean {
        return value >= INITIALIZE_STARTED.value
    }
}
