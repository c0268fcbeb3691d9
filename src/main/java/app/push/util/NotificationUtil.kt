package app.push.util

import android.os.Bundle
import org.json.JSONObject

/** A push payload as JSON text, to keep it. */
object NotificationUtil {

    fun serializeBundle(bundle: Bundle): String {
        val json = JSONObject()
        for (key in bundle.keySet()) {
            json.put(key, JSONObject.wrap(bundle.get(key)))
        }
        return json.toString()
    }
}
