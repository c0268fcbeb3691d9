/*
 * Builds an AnalyticsClient backed by RudderAnalyticsClient, passing the context, write key,
 * config and option through unchanged.
 */
package analytics2

import android.content.Context
import com.rudderstack.android.sdk.core.RudderConfig
import com.rudderstack.android.sdk.core.RudderOption

fun createAnalytics(
    context: Context,
    writeKey: String?,
    config: RudderConfig,
    option: RudderOption?
): AnalyticsClient {
    return RudderAnalyticsClient(context, writeKey, config, option)
}
