package inapp

import android.content.Context
import com.moengage.inapp.internal.InAppController
import sdk.SdkConfig

/** Checks made before an in-app is looked for. */
internal object InAppUtils {

    /** An in-app can be shown only over a screen in the foreground. */
    fun canShowInApp(context: Context): Boolean = InAppController.t().currentActivity != null

    /** How many in-apps one session shows at most. */
    fun getMaxEventLimit(context: Context): Int = SdkConfig.getConfig().inAppConfig.maxInAppsPerSession
}
