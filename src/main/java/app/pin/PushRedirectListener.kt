/*
 * Records an analytics event when a push notification's redirection is handled, with the payload's
 * title, alert text and web URL. It then hands control to the base listener to carry out the
 * redirect.
 */
package app.pin

import android.app.Activity
import android.os.Bundle
import app.resources.AppBase
import com.moengage.pushbase.push.PushMessageListener
import org.json.JSONObject
import util2.DebugLog

class PushRedirectListener: PushMessageListener() {

    override fun onHandleRedirection(activity: Activity, payload: Bundle) {

        DebugLog.logError(PushRedirectListener::class.java.name, "onHandleRedirection -- payload -- " + payload)

        // A tracking failure is printed and swallowed, so the super call below still runs.
        try {
            val tracker = JSONObject()
            tracker.put("source", "moengage")
            tracker.put("title", payload.getString("gcm_title"))
            tracker.put("body", payload.getString("gcm_alert"))
            tracker.put("deep_link", payload.getString("gcm_webUrl"))

            // If getInstance returns null, no event is sent; the two flags are OR-ed to target
            // both destinations.
            AppBase.getInstance()?.trackEvent("notification__open", tracker, AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.onHandleRedirection(activity, payload)
    }

}
