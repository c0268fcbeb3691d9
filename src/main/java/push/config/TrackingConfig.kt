package push.config

/** This class provides information about various privacy configuration.*/
class TrackingConfig(
    isGaidTrackingEnabled: Boolean,
    isAndroidIdTrackingEnabled: Boolean,
    isCarrierTrackingEnabled: Boolean,
    isDeviceAttributeTrackingEnabled: Boolean,
    optOutActivities: Set<Class<*>>?
) {
    /**
     * Set the [gaidTrackingEnabled] to  enable gaid tracking. Default is true
     */
    var gaidTrackingEnabled: Boolean = isGaidTrackingEnabled


    /**
     * Set the [androidIdTrackingEnabled] to enable android id tracking. Default is true
     */
    var androidIdTrackingEnabled: Boolean = isAndroidIdTrackingEnabled

    /**
     * Set the [carrierTrackingEnabled] to carrier tracking. Default is true.
     */
    var carrierTrackingEnabled: Boolean = isCarrierTrackingEnabled

    /**
     * Set the [deviceAttributeTrackingEnabled] to be true to track device attributes.
     * Default is true.
     */
    var deviceAttributeTrackingEnabled: Boolean = isDeviceAttributeTrackingEnabled

    /**
     * List of activities whose names are collected in [optedOutActivityNames].
     */
    var optOutActivities: Set<Class<*>>? = optOutActivities

    /**
     * Filled once in init from optOutActivities; reassigning that property later leaves these
     * names unchanged.
     */
    internal val optedOutActivityNames: MutableSet<String> = LinkedHashSet()

    /**
     * A null set leaves this empty; unlike ActivityConfig, no default names are added.
     */
    init {
        optOutActivities?.forEach {
            optedOutActivityNames.add(it.name)
        }
    }

    /**
     * All four tracking flags default to true, with no opted-out activities.
     */
    constructor() : this(true, true, true, true, emptySet())

    /**
     * Prints the collected names rather than optOutActivities itself.
     */
    override fun toString(): String {
        return "(isGaidTrackingEnabled=$gaidTrackingEnabled, " +
                "isAndroidIdTrackingEnabled=$androidIdTrackingEnabled, " +
                "isCarrierTrackingEnabled=$carrierTrackingEnabled, " +
                "isDeviceAttributeTrackingEnabled=$deviceAttributeTrackingEnabled, " +
                "optedOutActivityNames=$optedOutActivityNames)"
    }
}
