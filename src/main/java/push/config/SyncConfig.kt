package push.config

/** This class provides information about various sync configuration options. */
class SyncConfig(
    isPeriodicSyncEnabled: Boolean,
    periodicSyncInterval: Long,
    isBackgroundSyncEnabled: Boolean
) {
    /** Set true to enable periodic sync. By default, it is true. */
    var isPeriodicSyncEnabled: Boolean = isPeriodicSyncEnabled

    /**
     * The [periodicSyncInterval] represents the interval after which
     * the periodic sync will be triggered. By default, it is -1.
     */
    var periodicSyncInterval: Long = periodicSyncInterval

    /**
     * Enable [isBackgroundSyncEnabled] to sync requests in background.
     * By default, [isBackgroundSyncEnabled] is true.
     */
    var isBackgroundSyncEnabled: Boolean = isBackgroundSyncEnabled

    /**
     * Defaults: periodic and background sync on, interval -1; the doc comments above describe
     * these same values.
     */
    constructor() : this(true, -1L, true)

    /**
     * Output lists all three fields in declaration order, without a class name prefix.
     */
    override fun toString(): String {
        return "(isPeriodicSyncEnabled=${isPeriodicSyncEnabled}, " +
            "periodicSyncInterval=${periodicSyncInterval}, " +
            "isBackgroundSyncEnabled=$isBackgroundSyncEnabled)"
    }

}
