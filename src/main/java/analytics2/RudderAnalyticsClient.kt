/*
 * Adapts AnalyticsClient onto a RudderClient obtained once at construction; screen and track wrap
 * the property map in a new RudderProperty, while identify and reset pass straight through.
 */
package analytics2

import android.content.Context
import com.rudderstack.android.sdk.core.RudderClient
import com.rudderstack.android.sdk.core.RudderConfig
import com.rudderstack.android.sdk.core.RudderOption
import com.rudderstack.android.sdk.core.RudderProperty
import com.rudderstack.android.sdk.core.RudderTraits

internal class RudderAnalyticsClient(
    context: Context,
    writeKey: String?,
    config: RudderConfig,
    option: RudderOption?
) : AnalyticsClient {
    /**
     * Assigned only in the init block, so every method uses the same client from construction on.
     */
    private val client: RudderClient

    override fun screen(screenName: String, properties: Map<String, Any?>?) {
        client.screen(screenName, RudderProperty().putValue(properties))
    }

    override fun track(eventName: String, properties: Map<String, Any?>?) {
        client.track(eventName, RudderProperty().putValue(properties))
    }

    override fun identify(traits: RudderTraits) {
        client.identify(traits)
    }

    override fun reset() {
        client.reset()
    }

    init {
        client = RudderClient.getInstance(context, writeKey, config, option)
    }
}
