/*
 * Segment membership, a show-notification flag and the notification's JSON payload.
 */
package inapp.sync

import org.json.JSONObject

data class UisData(
    val isUserInSegment: Boolean,
    val shouldShowNotification: Boolean,
    val notificationPayload: JSONObject,
)
