package analytics2

/**
 * This is a mapping class for [RudderConfig.Builder] class
 * which provides convenience methods for easy configuration
 * of the client
 */
interface ConfigScope {
    /**
     * Implemented by forwarding each setter to the matching RudderConfig.Builder method.
     */
    fun setLogLevel(logLevel: AnalyticsLogLevel)
    fun setDataPlaneUrl(dataPlaneUrl: String)
    fun setRecordScreenViews(recordScreenViews: Boolean)
    fun setTrackLifecycleEvents(trackLifecycleEvents: Boolean)
}
