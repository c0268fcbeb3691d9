package rtt

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import com.moe.pushlibrary.MoEHelper
import com.moengage.rtt.internal.RttReceiver
import core.PropertiesBuilder
import java.util.Calendar
import java.util.TimeZone
import logging.MoLogger
import org.json.JSONObject
import app.push.util.NotificationHandler
import model.Campaign
import intents.IntentUtils
import utils.TimeUtils

/**
 * Notification scheduling, display, and tracking.
 */
class PushProcessor {

    val TAG = "RTT_1.2.00_PushProcessor"

    /** Fires a `DT_CAMPAIGN_SCHEDULED` SDK analytics event for [campaign]. */
    fun trackCampaignScheduled(context: Context, campaign: Campaign) {
        PropertiesBuilder()
            .apply {
                addProperty("campaign_id", campaign.campaignId)
                // build() is called inside apply, so its return value is dropped. Because apply
                // returns the builder, the builder itself is passed to C.
                build()
            }
            .also { MoEHelper.getInstance(context).C("DT_CAMPAIGN_SCHEDULED", it) }
    }

    /** Shows a [Campaign] notification; when it has an offline delay it is scheduled via [scheduleNotification] instead. */
    fun showNotification(
        context: Context,
        campaign: Campaign,
        isOffline: Boolean = false
    ) {
        MoLogger.verbose("$TAG showNotification() : $campaign")
        if (campaign.payload == null) {
            MoLogger.verbose("$TAG showNotification() : Campaign payload is null or empty")
            return
        }
        // With a positive show delay the alarm is set and the notification is shown when it
        // fires.
        if (campaign.limits.showDelay > 0) {
            scheduleNotification(context, campaign, false)
            return
        }
        handleShownNotification(context, campaign)
    }

    /**
     * Handles a campaign that is shown without fresh content:
     * - If its offline delay > 0, schedules via [scheduleNotification].
     * - Otherwise shows the notification via [showOfflineNotification].
     */
    fun processOfflineNotification(context: Context, campaign: Campaign) {
        try {
            // A positive delay defers the campaign to an alarm flagged as shown offline. Otherwise
            // it is shown now, subject to the eligibility check.
            if (campaign.limits.showDelay > 0) {
                scheduleNotification(context, campaign, true)
            } else {
                showOfflineNotification(context, campaign)
            }
        } catch (e: Exception) {
            MoLogger.error("$TAG processOfflineNotification() : ", e)
        }
    }

    /**
     * Shows a [Campaign] notification after a delay using [AlarmManager].
     * Used when the campaign's offline delay is positive.
     */
    fun scheduleNotification(
        context: Context,
        message: Campaign,
        shownOffline: Boolean
    ) {
        try {
            MoLogger.verbose("$TAG scheduleNotification() : Scheduling Notification $message")
            // Returns before tracking, so a campaign without a payload is neither tracked nor
            // scheduled.
            if (message.payload == null) return
            trackCampaignScheduled(context, message)
            val intent = Intent(context, RttReceiver::class.java).apply {
                action = "MOE_ACTION_SHOW_NOTIFICATION"
                putExtra("MOE_CAMPAIGN_ID", message.campaignId)
                putExtra("MOE_NOTIFICATION_PAYLOAD", message.payload.toString())
                putExtra("isOffline", shownOffline)
            }
            // The request code is the current millis truncated to Int. Alarms scheduled in
            // different milliseconds get distinct PendingIntents instead of replacing each other.
            val pendingIntent = IntentUtils.getPendingIntentBroadcast(context, TimeUtils.getCurrentTimestamp().toInt(), intent)
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // The trigger time is wall-clock now plus the show delay in milliseconds, and the alarm
            // wakes the device. From API 19 set() delivery is inexact.
            alarmManager.set(
                AlarmManager.RTC_WAKEUP,
                TimeUtils.getCurrentTimestamp() + message.limits.showDelay,
                pendingIntent
            )
        } catch (e: Exception) {
            MoLogger.error("$TAG scheduleNotification() : ", e)
        }
    }

    /**
     * Shows a campaign notification flagged as shown offline if it is eligible now,
     * tagging its campaign id and tracking the offline event.
     */
    fun showOfflineNotification(context: Context, message: Campaign) {
        MoLogger.verbose("$TAG showOfflineNotification() : Will try to show notification offline. $message")
        if (message.payload == null) return
        val eligibilityChecker = RttEligibilityChecker()
        // Hour and minute are read in GMT, so the DND window is compared against GMT rather than
        // device local time.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        val dndTime = RttControllerProvider.getController(context).dndTime
        if (!eligibilityChecker.canShowNow(message, dndTime, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))) return
        // The payload is changed in place, so the flag and the rewritten id stay on this campaign
        // object.
        message.payload?.put("shownOffline", true)
        // getString throws JSONException when the key is missing. The elvis return covers only a
        // null payload.
        val campaignId = message.payload?.getString("gcm_campaign_id") ?: return
        // For example, "abc" becomes "abcDTSDK" followed by the current millis. The tracked event
        // below keeps the original id.
        message.payload?.put(
            "gcm_campaign_id",
            campaignId + "DTSDK" + TimeUtils.getCurrentTimestamp()
        )
        PropertiesBuilder()
            .apply { addProperty("gcm_campaign_id", campaignId).build() }
            .also { MoEHelper.getInstance(context).C("NOTIFICATION_OFFLINE_MOE", it) }
        handleShownNotification(context, message)
    }

    /**
     * Renders [message]'s notification on the device and records it as shown.
     */
    fun handleShownNotification(context: Context, message: Campaign) {
        val bundle = TimeUtils.getBundle(message.payload)
        // With a null bundle nothing is rendered and the campaign is not recorded as shown.
        if (bundle != null) {
            NotificationHandler.getInstance().handleNotification(context, bundle)
            RttControllerProvider.getController(context).let {
                it.recordCampaignShown(message, TimeUtils.getCurrentTimestamp())
            }
        }
    }

    /**
     * Loads the campaign for [campaignId], sets [payloadString] as its payload and shows it.
     *
     * @param isOffline when true the campaign first goes through [showOfflineNotification]
     *                  before it is shown via [handleShownNotification].
     */
    fun processCampaignPayload(
        context: Context,
        campaignId: String,
        payloadString: String,
        isOffline: Boolean
    ) {
        // Both strings must be non-empty, otherwise nothing happens.
        if (!TimeUtils.isNullOrEmpty(campaignId) &&
            !TimeUtils.isNullOrEmpty(payloadString)
        ) {
            val campaign = RttControllerProvider.getController(context).getCampaignById(campaignId)
            if (campaign != null) {
                // Expired campaigns are dropped before their stored payload is replaced.
                if (campaign.expiry < TimeUtils.getCurrentTimestamp()) {
                    return
                }
                campaign.payload = JSONObject(payloadString)
                // Offline payloads are shown only if the offline eligibility check passes.
                if (isOffline) {
                    showOfflineNotification(context, campaign)
                } else {
                    handleShownNotification(context, campaign)
                }
            }
        }
    }

}
