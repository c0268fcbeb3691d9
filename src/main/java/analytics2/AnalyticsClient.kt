package analytics2

import com.rudderstack.android.sdk.core.RudderTraits

/**
 * Used to interact with the analytics server configured during initialization
 */
interface AnalyticsClient {
    /**
     * Emits a page level screen event
     * @param screenName Name of the screen
     * @param properties Meta information that provides additional context to the event
     *
     */
    fun screen(screenName: String, properties: Map<String, Any?>?)

    /**
     * Send user events corresponding to the actions done on your app
     * @param eventName any action performed by the user
     * @param properties Meta information that provides additional context to the event
     *
     */
    fun track(eventName: String, properties: Map<String, Any?>?)

    /**
     * Identify the user with their unique id, add traits that you know about a user
     * @param traits Instance of RudderTraits
     *
     */
    fun identify(traits: RudderTraits)

    /**
     * This method resets traits and clears stored information in the client
     */
    fun reset()
}
