package push.config

/** This class holds the configuration for background sync. */
class BackgroundSyncConfig(
    isBackgroundSyncEnabled: Boolean
) {

    /**
     * Enable [enabled] to sync requests in background.
     */
    var enabled: Boolean = isBackgroundSyncEnabled

    /**
     * There is no default constructor, so callers must always pass the flag.
     */
    override fun toString(): String {
        return "(isBackgroundSyncEnabled=$enabled)"
    }
}
