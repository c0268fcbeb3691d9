/*
 * Builds a Koin module with one analytics engine and two event trackers that report through it.
 * The engine logs at debug level only when isDebug is set. Each tracker gets the app version, the
 * device name and the selectedCountry function itself, so the country is read whenever a tracker
 * calls it rather than fixed when the module is built.
 */
package app.di2

import analytics2.AnalyticsLogLevel
import analytics2.UserTraitsTracker
import analytics2.buildConfig
import analytics2.createAnalytics
import app.analytics.AnalyticsEngine
import app.analytics.ListingEventTracker
import app.analytics.ListingEvents
import app.analytics.VerificationEventTracker
import app.analytics.VerificationEvents
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The analytics engine and the event trackers that report through it.
 */
public fun mainModule(
    version: String,
    deviceName: String,
    isDebug: Boolean,
    selectedCountry: () -> String,
): Module {
    return module(
        createdAtStart = false,
    ) {
        single<AnalyticsEngine> {
            val config = buildConfig {
                setLogLevel(if (isDebug) AnalyticsLogLevel.DEBUG else AnalyticsLogLevel.NONE)
            }
            UserTraitsTracker(createAnalytics(androidContext(), null, config, null))
        }
        single<ListingEvents> {
            ListingEventTracker(version, deviceName, get(), selectedCountry)
        }
        single<VerificationEvents> {
            VerificationEventTracker(version, deviceName, get(), selectedCountry)
        }
    }
}
