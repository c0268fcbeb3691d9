/*
 * Collects settings through the ConfigScope setters, each forwarding to one RudderConfig.Builder
 * call, and produces the config with build; buildConfig creates an instance, applies the caller's
 * block, then builds.
 */
package analytics2

import com.rudderstack.android.sdk.core.RudderConfig

internal class ConfigBuilder : ConfigScope {
    private val builder = RudderConfig.Builder()

    override fun setLogLevel(logLevel: AnalyticsLogLevel) {
        builder.withLogLevel(logLevel.level)
    }

    override fun setDataPlaneUrl(dataPlaneUrl: String) {
        builder.withDataPlaneUrl(dataPlaneUrl)
    }

    override fun setRecordScreenViews(recordScreenViews: Boolean) {
        builder.withRecordScreenViews(recordScreenViews)
    }

    override fun setTrackLifecycleEvents(trackLifecycleEvents: Boolean) {
        builder.withTrackLifecycleEvents(trackLifecycleEvents)
    }

    fun build(): RudderConfig {
        return builder.build()
    }
}
