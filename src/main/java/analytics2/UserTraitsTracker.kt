/*
 * Forwards screens and events to an AnalyticsClient and caches the last user profile, so identify
 * is sent only when the profile changes; reset clears both the client and the cache.
 */
package analytics2

import app.analytics.AnalyticsEngine

internal class UserTraitsTracker(val client: AnalyticsClient) : AnalyticsEngine {

    private var userId: String? = null
    private var firstName: String? = null
    private var lastName: String? = null
    private var userType: Int? = null

    override fun trackScreen(screenName: String, properties: Map<String, Any?>?) {
        client.screen(screenName, properties)
    }

    override fun trackEvent(event: String, properties: Map<String, Any?>?) {
        // Every event name gets a prefix, so trackEvent("Save", props) sends "Clicked Save".
        client.track("Clicked $event", properties)
    }

    override fun setUserProfile(uid: String?, firstName: String?, lastName: String?, userType: Int?) {
        // An unchanged profile sends nothing; since the cache starts null, a first call with all
        // four arguments null also sends nothing.
        if (
            uid != this.userId ||
            firstName != this.firstName ||
            lastName != this.lastName ||
            userType != this.userType
        ) {
            this.userId = uid
            this.firstName = firstName
            this.lastName = lastName
            this.userType = userType

            // Null arguments are left out, and userType goes in as a custom attribute.
            val traits = buildTraits {
                uid?.let { setId(it) }
                firstName?.let { setFirstName(it) }
                lastName?.let { setLastName(it) }
                userType?.let { putAttribute("userType", it) }
            }

            client.identify(traits)
        }
    }

    /**
     * Cached fields are cleared on reset, so resending the same profile runs identify again.
     */
    override fun reset() {
        client.reset()
        userId = null
        firstName = null
        lastName = null
        userType = null
    }
}
