package inapp

import android.content.Context
import logging.MoLogger

/** Whether the app is built with AppCompat, whose activities the in-app views are drawn over. */
internal object CompatUtils {

    fun isActivityCompatInstalled(context: Context): Boolean {
        return try {
            Class.forName("androidx.appcompat.app.AppCompatActivity", false, context.classLoader)
            true
        } catch (e: ClassNotFoundException) {
            MoLogger.verbose("InApp_5.2.2_CompatUtils isActivityCompatInstalled() : AppCompat not found")
            false
        }
    }
}
