/*
 * Decides whether an incoming Event should show a device-trigger campaign. It checks that triggers
 * are enabled, that the global delay has passed and that the event is a trigger event, then picks
 * a campaign and checks the account and feature flags. Only then does it fetch the campaign's
 * content and hand the result to PushProcessor. Exceptions are logged, and the same result is
 * returned on every path.
 */
package rtt

import android.content.Context
import com.moengage.core.internal.executor.TaskResult
import config.ConfigManager
import app.task.BaseTask
import logging.MoLogger
import logging2.Event
import utils.TimeUtils

/**
 * Composite task: evaluates trigger eligibility and, if an eligible device-trigger campaign
 * is found, fetches its content to decide whether to render, process as offline, or discard.
 */
class ShowRttTask(context: Context, private val event: Event) : BaseTask(context) {

    val TAG = "RTT_1.2.00_ShowRttTask"

    override fun getName(): String {
        return "RTT_SHOW_RTT"
    }

    override fun execute(): TaskResult {
        MoLogger.verbose("$TAG execute() : $event")
        try {
            val controller = RttControllerProvider.getController(context)
            if (!controller.isTriggerEnabled) {
                return result
            }
            val evaluator = RttEligibilityChecker()
            val lastShownTime = controller.lastShowTime
            // Example: lastShowTime 1000, minimumDelay2 500 and now 1400 give 1500 < 1400, which
            // is false, so the task stops here.
            if (!evaluator.isTriggerDelayElapsed(lastShownTime, controller.minimumDelay2, TimeUtils.getCurrentTimestamp())) {
                MoLogger.verbose("$TAG execute() : device trigger was shown recently cannot show now.")
                return result
            }

            val rttEvents = controller.cache.triggerEvents
            MoLogger.verbose("$TAG execute() : Rtt Events: $rttEvents")
            val name = event.name
            if (!evaluator.isTriggerEvent(rttEvents, name)) {
                return result
            }
            val campaignMessage = controller.getCampaignToShow(event)
                ?: return result
            MoLogger.verbose("$TAG execute() : Eligible campaign $campaignMessage")
            // The flags are checked only after a campaign is chosen, so if any flag is off no
            // content request is made.
            if (!ConfigManager.config.isAccountEnabled || !ConfigManager.getRttConfig().isFeatureEnabled || !ConfigManager.getRttConfig().isEnabled) {
                MoLogger.verbose("$TAG execute() : Account or feature is disabled. Will not make API call.")
                return result
            }
            val inAppData = controller.fetchInAppContent(campaignMessage, event)
            // With no fetched content the campaign goes to offline handling: it is scheduled if
            // its showDelay is positive, and otherwise it is shown only if it passes the offline
            // eligibility check.
            if (inAppData == null) {
                PushProcessor().processOfflineNotification(context, campaignMessage)
            }
            else if (inAppData.isUserInSegment && inAppData.shouldShowNotification && inAppData.notificationPayload?.let {
                    TimeUtils.isPayloadValid(it)
            } == true) {
                // The fetched payload replaces the campaign's payload, because showNotification
                // returns early when the payload is null.
                campaignMessage.payload = inAppData.notificationPayload
                PushProcessor().showNotification(context, campaignMessage)
            }
        } catch (e: java.lang.Exception) {
            MoLogger.error("$TAG execute() : ", e)
        }
        MoLogger.verbose("$TAG execute() : ")
        return result
    }

    override fun isEnabled(): Boolean {
        return false
    }
}
