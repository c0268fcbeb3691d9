/*
 * Declares the interface that trackers call to send named screens and events with property maps,
 * set a user profile and reset.
 */
package app.analytics

interface AnalyticsEngine {
    fun trackScreen(event: String, property: Map<String, Any?>?)
    fun trackEvent(event: String, property: Map<String, Any?>?)
    fun setUserProfile(uid: String?, firstName: String?, lastName: String?, userType: Int?)
    fun reset()
}
