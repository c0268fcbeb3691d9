/*
 * Pairs each orientation with its Android Configuration constant for comparing against
 * Configuration.orientation.
 */
package display

import android.content.res.Configuration

enum class ScreenOrientation(val orientation: Int) {
    PORTRAIT(Configuration.ORIENTATION_PORTRAIT),
    LANDSCAPE(Configuration.ORIENTATION_LANDSCAPE)
}
