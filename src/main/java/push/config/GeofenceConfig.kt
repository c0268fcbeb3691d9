package push.config

/** This class holds the configuration for geofence. */
class GeofenceConfig(
    isGeofenceEnabled: Boolean,
    isBackgroundSyncEnabled: Boolean
) {
    /**
     * Set true to enable geofence. By default, it is false.
     */
    var isGeofenceEnabled: Boolean = isGeofenceEnabled

    /**
     * Enable [isBackgroundSyncEnabled] to sync requests in background.
     * By default, [isBackgroundSyncEnabled] is false.
     */
    var isBackgroundSyncEnabled: Boolean = isBackgroundSyncEnabled

    /**
     * Both flags default to false, unlike SyncConfig, whose no-arg constructor turns background
     * sync on.
     */
    constructor() : this(false, false)

    /**
     * Prints both flags, with no class name.
     */
    override fun toString(): String {
        return "(isGeofenceEnabled=$isGeofenceEnabled, " +
            "isBackgroundSyncEnabled=$isBackgroundSyncEnabled)"
    }
}
