package intents

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

/** Pending intents of the push and trigger-campaign code. */
object IntentUtils {

    /** A pending intent that starts the activity of intent, updating one made with the same request code. */
    @JvmStatic
    fun getPendingIntent(context: Context, requestCode: Int, intent: Intent): PendingIntent =
        PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    /** A pending intent that sends intent as a broadcast, updating one made with the same request code. */
    @JvmStatic
    fun getPendingIntentBroadcast(context: Context, requestCode: Int, intent: Intent): PendingIntent =
        PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
}
