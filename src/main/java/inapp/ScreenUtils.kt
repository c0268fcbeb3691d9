/*
 * Reads the activity's display size in pixels and the height of the platform's status bar dimen.
 * The height is 0 when the platform has no such resource.
 */
package inapp

import android.app.Activity
import model.DeviceDimensions

/** The measures of the screen an in-app is drawn on. */
internal object ScreenUtils {

    fun deviceDimensions(activity: Activity): DeviceDimensions {
        val metrics = activity.resources.displayMetrics
        return DeviceDimensions(metrics.widthPixels, metrics.heightPixels)
    }

    fun statusBarHeight(activity: Activity): Int {
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }
}
