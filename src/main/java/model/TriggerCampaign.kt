package model

import org.json.JSONObject

/**
 * A real-time trigger campaign as the campaign service syncs it (v1/sdk-trigger/sync, read by
 * campaign.api.ResponseParser) and as it is kept in the DEVICE_TRIGGERS table: the event that
 * triggers it, its limits, expiry, the notification payload, and how often this device showed it.
 * id is the table's row id, -1 until stored; insertTime -1 when not set.
 */
class Campaign(
    var id: Long = -1,
    val campaignId: String,
    val status: String,
    val triggerJson: JSONObject
) {
    var type: String = ""
    var event: CampaignEvent = CampaignEvent("", JSONObject())
    var limits: CampaignLimits = CampaignLimits(0, 0, 0, false, 0, 3, false)
    var lastUpdated: Long = 0
    var expiry: Long = 0
    var payload: JSONObject? = null
    var showStats: ShowStats = ShowStats(0, 0)
    var insertTime: Long = -1

    override fun toString(): String =
        "Campaign(id=$id, campaignId='$campaignId', status='$status', type='$type', " +
            "event=${event.eventName}, expiry=$expiry, showCount=${showStats.showCount})"
}

/** The event that triggers a campaign and the condition on its attributes. */
class CampaignEvent(val eventName: String, val condition: JSONObject)

/**
 * A campaign's limits: times shown at most, the delay before an offline show, the least time
 * between two shows, whether it may show offline, the longest time without a sync, priority, and
 * whether do-not-disturb hours are ignored. Times in milliseconds.
 */
class CampaignLimits(
    val maxTimes: Long,
    val showDelay: Long,
    val minDelay: Long,
    val shouldSupportOffline: Boolean,
    val maxSyncDelay: Long,
    val priority: Long,
    val shouldIgnoreDnd: Boolean
)

/** When this device last showed a campaign and how many times. */
class ShowStats(var lastShownTime: Long, var showCount: Long)

/** Do-not-disturb hours sent with a sync (-1 when not set). */
class DndSettings(val startTime: Long, val endTime: Long)

/** A successful sync: the least time between two trigger campaigns, DND hours and the campaigns. */
class SyncData(val minimumDelay: Long, val dndSettings: DndSettings, val campaigns: List<Campaign>)
