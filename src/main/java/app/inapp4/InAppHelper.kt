/*
 * Gates each request to show an in-app message behind two checks before handing it to
 * InAppController. First the in-app module must be enabled for the current SdkConfig, then the
 * controller's y() must return true. When y() returns false, each public method makes its own
 * controller call with true and returns. Every failure inside either method is logged and
 * swallowed, so callers get no result or error back. A single shared InAppHelper is reached
 * through getInstance(), which creates it lazily under a class lock.
 */
package app.inapp4

import android.content.Context
import app.inapp.CampaignCallback
import app.inapp.InAppMessageListener
import sdk.SdkConfig
import com.moengage.inapp.internal.InAppController
import inapp.DataManagerHolder
import logging.MoLogger

class InAppHelper {

    /**
     * Prefix for every log line from this class, so both entry points can be told apart in logs.
     */
    private val tag = "InApp_5.2.2_MoEInAppHelper"

    /**
     * Readable by anyone, but only replaceable from inside this class.
     */
    var store = InAppMessageListener()
        private set

    // listener
    val listeners: MutableSet<CampaignCallback> = mutableSetOf<CampaignCallback>()

    /**
     * Follows the same gate order as showInApp; the two differ only in the controller calls made
     * on the blocked path (X) and on the success path (h0).
     */
    fun showSelfHandledInApp(context: Context) {
        try {
            MoLogger.verbose("$tag getSelfHandledInApp() : Inside getSelfHandledInApp() will try to return in-app if possible.")

            // Returns before any controller call when the module is disabled, so the controller is
            // not touched at all in that case.
            if (!DataManagerHolder.getDataManager(context, SdkConfig.getConfig()).isInAppEnabled()) {
                MoLogger.verbose("$tag getSelfHandledInApp() : InApp Module is disabled. Cannot show in-app.")
                return
            }

            //Check for global and current in-app.
            if (InAppController.getInstance().y().not()) {
                MoLogger.verbose("$tag getSelfHandledInApp() : Either campaign sync is pending or campaign cannot be shown because of global delay.")
                // Called with true only on the path where y() returned false; the method then
                // returns without reaching h0.
                InAppController.getInstance().X(true)
                return
            }

            MoLogger.verbose("$tag getSelfHandledInApp() : Will try to return self handled in-app.")
            InAppController.getInstance().h0(context)
        } catch (e: Exception) {
            MoLogger.error("$tag getSelfHandledInApp() : ", e)
        }
    }

    /**
     * Twin of showSelfHandledInApp, using Y on the blocked path and g0 on the success path.
     */
    fun showInApp(context: Context) {
        try {
            MoLogger.verbose("$tag showInApp() : Inside showInApp() will try to show in-app if possible.")
            if (!DataManagerHolder.getDataManager(context, SdkConfig.getConfig()).isInAppEnabled()) {
                MoLogger.verbose("$tag showInApp() : InApp Module is disabled. Cannot show in-app.")
                return
            }

            //Check for global and current in-app.
            if (InAppController.getInstance().y().not()) {
                MoLogger.verbose("$tag showInApp() : Either campaign sync is pending or campaign cannot be shown because of global delay.")
                // showInApp differs from the self-handled path here by calling Y rather than X.
                InAppController.getInstance().Y(true)
                return
            }

            MoLogger.verbose("$tag showInApp() : Will try to show in-app")
            InAppController.getInstance().g0(context)
        } catch (e: Exception) {
            MoLogger.error("$tag showInApp() : ", e)
        }
    }

    companion object {
        /**
         * Volatile so that the unlocked read in peekInstance sees a fully built instance written
         * by another thread.
         */
        @Volatile
        private var instance: InAppHelper? = null

        private fun peekInstance(): InAppHelper? {
            return instance
        }

        private fun setInstance(inAppHelper: InAppHelper?) {
            instance = inAppHelper
        }

        @JvmStatic
        fun getInstance(): InAppHelper {
            return peekInstance()
                ?: synchronized(InAppHelper::class.java) {
                    val inAppHelper = peekInstance() ?: InAppHelper()
                    setInstance(inAppHelper)
                    inAppHelper
                }
        }
    }
}
