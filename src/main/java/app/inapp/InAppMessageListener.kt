/*
 * Base listener for in-app campaign events whose default methods only log the campaign; subclasses
 * override just the callbacks they need.
 */
package app.inapp

import app.inapp2.InAppCampaign
import logging.MoLogger

open class InAppMessageListener {

    private val tag: String = "InApp_5.2.2_InAppMessageListener"

    open fun onShown(inAppCampaign: InAppCampaign) {
        MoLogger.verbose("$tag onShown() : InApp Shown Callback triggered. Campaign: $inAppCampaign")
    }

    open fun onClosed(inAppCampaign: InAppCampaign) {
        MoLogger.verbose("$tag onClosed() : InApp Closed callback triggered. Campaign: $inAppCampaign")
    }

    /**
     * Fires for campaigns the app renders itself; the default takes no action beyond logging.
     */
    open fun onSelfHandledAvailable(inAppCampaign: InAppCampaign) {
        MoLogger.verbose("$tag onSelfHandledAvailable() : Self-Handled InApp Callback triggered." +
                "Campaign: $inAppCampaign")
    }

    open fun onCustomAction(inAppCampaign: InAppCampaign) {
        MoLogger.verbose("$tag onCustomAction() : InApp Click custom action triggered. " +
                "Campaign: $inAppCampaign")
    }

    /**
     * The default always returns false; an override can return true instead.
     */
    open fun onNavigation(inAppCampaign: InAppCampaign): Boolean {
        MoLogger.verbose(" onNavigation() : InApp Click navigation callback triggered. " +
                "Campaign: $inAppCampaign")

        return false
    }
}
