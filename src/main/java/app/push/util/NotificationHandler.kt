/*
 * Posts a high-importance notification for a campaign push payload on one shared channel, creating
 * that channel on Android O and above when it is missing. The title and text come from gcm_title
 * and gcm_alert. The whole payload rides along as extras on both the notification and the tap
 * intent.
 */
package app.push.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import app.resources.ResourceIds
import com.moengage.pushbase.activities.PushTracker
import logging.MoLogger

/**
 * Shows a campaign's push payload (gcm_title, gcm_alert, ...) as a notification; tapping it opens
 * PushTracker with the payload, which hands it to the app's push message listener.
 */
class NotificationHandler private constructor() {

    private val tag = "PushBase_5.3.00_NotificationHandler"

    fun handleNotification(context: Context, payload: Bundle) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O on, and posting to a missing channel there shows
        // nothing, so the channel is created once before the first notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "General", NotificationManager.IMPORTANCE_HIGH))
        }
        // The id is derived from the campaign id, so a second push for the same campaign replaces
        // its notification. Without a campaign id, the payload's text is hashed instead.
        val notificationId = (payload.getString("gcm_campaign_id") ?: payload.toString()).hashCode()
        val intent = Intent(context, PushTracker::class.java)
            .putExtras(payload)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(ResourceIds.notificationSmallIcon)
            .setContentTitle(payload.getString("gcm_title"))
            .setContentText(payload.getString("gcm_alert"))
            .setAutoCancel(true)
            .setExtras(payload)
            .setContentIntent(createPendingIntent(context, notificationId, intent))
            .build()
        MoLogger.verbose("$tag handleNotification() : showing ${payload.getString("gcm_campaign_id")}")
        // notify() with an id already showing updates that notification rather than adding a new
        // one.
        manager.notify(notificationId, notification)
    }

    companion object {
        const val CHANNEL_ID = "moe_default_channel"

        /**
         * Created eagerly with the class, so every getInstance() call returns this same handler.
         */
        private val instance = NotificationHandler()

        @JvmStatic
        fun getInstance(): NotificationHandler = instance
    }
}
