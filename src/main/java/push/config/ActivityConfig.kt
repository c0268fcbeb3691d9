package push.config

/** This class provides information about various activity configuration options.*/
class ActivityConfig(
    shouldHideStatusBar: Boolean,
    optOutActivities: Set<Class<*>>?,
    isJavascriptEnabled: Boolean
) {
    /** [shouldHideStatusBar] used to hide the status bar.
     */
    var shouldHideStatusBar: Boolean = shouldHideStatusBar

    /**
     * Opt-Out Activities: activities whose names are collected in [activityNames].
     */
    var optOutActivities: Set<Class<*>>? = optOutActivities

    /**
     * [isJavascriptEnabled] is an optional flag used to disable the javascript if not required.
     */
    var isJavascriptEnabled: Boolean = isJavascriptEnabled

    /**
     * Filled in init; reassigning optOutActivities later does not update it, and only
     * addActivityNames adds names.
     */
    internal val activityNames: MutableSet<String> = LinkedHashSet()

    init {
        // A null set contributes nothing, but the defaults below are still added.
        optOutActivities?.forEach {
            activityNames.add(it.name)
        }
        // Added after the opt-out names, so iteration lists those first; duplicates are dropped.
        activityNames.addAll(defaultActivityNames)
    }

    constructor() : this(true, emptySet(), true)

    fun addActivityNames(screenNames: Set<String>) {
        activityNames.addAll(screenNames)
    }

    override fun toString(): String {
        return "(shouldHideStatusBar=$shouldHideStatusBar, " +
                "optOutActivities=$optOutActivities, " +
                "activityNames=$activityNames, " +
                "isJavascriptEnabled=$isJavascriptEnabled)"
    }
}
