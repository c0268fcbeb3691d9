package rtt

import app.core.DndChecker
import logging.MoLogger
import model.Campaign
import model.DndSettings

/**
 * Eligibility rules for showing real-time trigger campaigns.
 */
class RttEligibilityChecker {

    val TAG = "RTT_1.2.00_Evaluator"

    /** True when current time falls within the configured DND window. */
    fun isInDndWindow(dndTime: DndSettings, currentHour: Int, currentMinutes: Int): Boolean =
        DndChecker().isInDnd(dndTime.startTime, dndTime.endTime, currentHour, currentMinutes)

    /** True when the campaign payload is absent or empty. */
    fun isPayloadEmpty(message: Campaign): Boolean =
        message.payload.let { it == null || it.length() == 0 }

    /**
     * Whether a campaign may be shown now.
     *
     * Requires a non-empty payload, an active campaign and the current time outside
     * the configured DND window.
     */
    fun canShowNow(
        message: Campaign,
        dndTime: DndSettings,
        currentHour: Int,
        currentMinutes: Int
    ): Boolean {
        // All three conditions must hold. An empty payload short-circuits, so the DND window is
        // not checked for it.
        return !isPayloadEmpty(message)
                && message.status == "active"
                && !isInDndWindow(dndTime, currentHour, currentMinutes)
    }

    /** True when no sync has happened yet or the last sync is more than 15 minutes (900 000 ms) old. */
    fun shouldSync(hasSynced: Boolean, lastSyncTime: Long, currentTime: Long): Boolean =
        !hasSynced || (lastSyncTime + 15 * 60 * 1000 < currentTime)

    /** True when the event name is present in the cached trigger event set. */
    fun isTriggerEvent(
        triggerEvents: Set<String>,
        eventName: String
    ): Boolean = triggerEvents.contains(eventName)

    /**
     * True when enough time has elapsed since the last device trigger was shown,
     * measured against [globalMinimumDelay].
     */
    fun isTriggerDelayElapsed(
        lastShowTime: Long,
        globalMinimumDelay: Long,
        currentTime: Long
    ): Boolean = lastShowTime + globalMinimumDelay < currentTime

    /**
     * False when the campaign is not of type general, expired, non-active, stale (not synced recently),
     * rate-limited by its own minimum delay, or exhausted its show count.
     */
    fun canShowTriggerMessage(
        campaign: Campaign,
        lastSyncTime: Long,
        currentTime: Long
    ): Boolean {
        // Checks run in order, and the first match returns false. Only that one reason is logged,
        // even if later checks would also fail.
        when {
            campaign.type != "general" -> {
                MoLogger.info("$TAG canShowTriggerMessage() : ${campaign.campaignId} is not of type general. Cannot show")
                return false
            }
            campaign.expiry < currentTime || campaign.status != "active" -> {
                MoLogger.info("$TAG canShowTriggerMessage() : ${campaign.campaignId} is no longer active cannot show")
                return false
            }
            // A lastSyncTime of 0 skips this check. Otherwise the campaign is rejected once
            // lastUpdated plus lastSyncTime is earlier than currentTime.
            lastSyncTime.let { it != 0L && campaign.lastUpdated + lastSyncTime < currentTime } -> {
                MoLogger.info("$TAG canShowTriggerMessage() : ${campaign.campaignId} has not been updated in a while. Cannot show without update")
                return false
            }
            // For example, lastShownTime 1 000 plus minimumDelay 500 gives 1 500. That is greater
            // than a currentTime of 1 400, so the campaign is rejected.
            campaign.showStats.lastShownTime + campaign.limits.minDelay > currentTime -> {
                MoLogger.info("$TAG canShowTriggerMessage() : ${campaign.campaignId} was shown recently. Cannot show now")
                return false
            }
            // A showCount of -9090909 always bypasses this check.
            campaign.showStats.showCount != -9090909L && campaign.showStats.showCount >= campaign.limits.maxTimes -> {
                MoLogger.info("canShowTriggerMessage() : ${campaign.campaignId} has been shown maximum number of times. Cannot be shown again")
                return false
            }
            else -> return true
        }
    }
}
