/*
 * Builds a JSON object describing the device for campaign requests: platform, SDK level, model,
 * and the screen's pixel width, height and density from the context's display metrics.
 */
package utils

import android.content.Context
import android.os.Build
import org.json.JSONObject

/** Device details sent with a campaign request. */
object IntentUtils {

    @JvmStatic
    fun getDeviceInfo(context: Context): JSONObject {
        val metrics = context.resources.displayMetrics
        return JSONObject()
            .put("os", "ANDROID")
            .put("os_version", Build.VERSION.SDK_INT)
            .put("model", Build.MODEL)
            .put("width", metrics.widthPixels)
            .put("height", metrics.heightPixels)
            .put("density", metrics.densityDpi)
    }
}
