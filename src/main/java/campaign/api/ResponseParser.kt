/*
 * Turns HTTP responses into sync and user-in-segment results that never throw to the caller.
 * parseSyncResponse reads the top-level settings and hands the campaigns array to parseCampaigns,
 * which calls parseTrigger for each element. parseTrigger builds a Campaign from one JSON object
 * and returns null when a required key is missing or has the wrong type. A null response, a
 * non-200 status, an empty body or a parse error each yield a response whose success flag is
 * false. The class keeps no state apart from its log tag.
 */
package campaign.api

import inapp.sync.SyncResponse
import inapp.sync.UisData
import inapp.sync.UisResponse
import logging.MoLogger
import model.Campaign
import model.CampaignEvent
import model.CampaignLimits
import model.DndSettings
import model.SyncData
import network.HttpResponse
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import utils.TimeUtils

internal class ResponseParser {

    val tag: String = "RTT_1.2.00_ResponseParser"

    /**
     * A missing dnd_start_time or dnd_end_time becomes -1.
     */
    fun parseDndTime(responseJson: JSONObject): DndSettings {
        val startTime = responseJson.optLong("dnd_start_time", -1)
        val endTime = responseJson.optLong("dnd_end_time", -1)

        return DndSettings(startTime, endTime)

    }

    /**
     * Keys read with get* throw when absent or of the wrong type, and the catch turns that into
     * null. A campaign whose status is not "active" is returned with only its id, status and raw
     * JSON set here, before any other key is read. For example, status "paused" with no max_times
     * still parses, while an active campaign missing max_times returns null.
     */
    fun parseTrigger(triggerJson: JSONObject): Campaign? {

        return try {
            val campaignId = triggerJson.getString("campaign_id")
            val status = triggerJson.getString("status")

            val campaign = Campaign(campaignId = campaignId, status = status, triggerJson = triggerJson)

            if (campaign.status != "active") {
                return campaign
            }

            val type = triggerJson.getString("type")

            campaign.type = type

            val eventName = triggerJson.getString("trigger_event_name")
            val condition = triggerJson.getJSONObject("condition")
            val event = CampaignEvent(eventName = eventName, condition = condition)

            campaign.event = event

            // The type and event are read and set a second time.
            campaign.type = triggerJson.getString("type")
            campaign.event = CampaignEvent(eventName = triggerJson.getString("trigger_event_name"),
                condition = triggerJson.getJSONObject("condition"))

            val maxTimes = triggerJson.getLong("max_times")
            val showDelay = triggerJson.getLong("show_delay")
            val minDelayForNextMessage = triggerJson.getLong("min_delay_between_notifications")
            val shouldSupportOffline = triggerJson.getBoolean("should_support_offline")
            val maxSyncDelay = triggerJson.getLong("max_sync_delay")
            // priority is the only optional limit field and defaults to 3; every other limit field
            // must be present.
            val priority = triggerJson.optLong("priority", 3)
            val shouldIgnoreDND = triggerJson.getBoolean("should_ignore_dnd")

            val limits = CampaignLimits(maxTimes, showDelay, minDelayForNextMessage, shouldSupportOffline,
                maxSyncDelay, priority, shouldIgnoreDND)

            campaign.limits = limits

            val lastUpdated = triggerJson.getLong("last_updated")

            campaign.lastUpdated = lastUpdated
            campaign.expiry = triggerJson.getLong("expiry")
            // payload is optional; it is null when it is missing or not a JSON object.
            campaign.payload = triggerJson.optJSONObject("payload")

            campaign

        } catch (e: Exception) {
            MoLogger.error("$tag jsonToTriggerMessage() : ", e)
            null
        }
    }

    /**
     * Success needs status 200, a body that TimeUtils.isNullOrEmpty rejects as empty, valid JSON,
     * and both min_delay_across_campaigns and campaigns present. Otherwise an exception is caught
     * here and gives SyncResponse(false).
     */
    fun parseSyncResponse(response: HttpResponse?): SyncResponse {
        return try {
            response?.let {
                if (it.statusCode == 200 && !TimeUtils.isNullOrEmpty(it.body)) {
                    MoLogger.verbose("$tag parseSyncResponse() : Parsing response.")

                    val responseJson = JSONObject(it.body)
                    val minDelayAcrossCampaigns = responseJson.getLong("min_delay_across_campaigns")

                    val dndTime: DndSettings = parseDndTime(responseJson)
                    val campaignsArray = responseJson.getJSONArray("campaigns")
                    // A campaign that fails to parse is skipped, but an array element that is not
                    // a JSON object throws from getJSONObject and fails the whole sync.
                    val campaigns = parseCampaigns(campaignsArray)

                    val syncData = SyncData(minDelayAcrossCampaigns, dndTime, campaigns)
                    return@let SyncResponse(true, syncData)
                }
                return@let SyncResponse(false)
            } ?: SyncResponse(false)
        } catch (e: Exception) {
            MoLogger.error("$tag parseSyncResponse() : ", e)
            SyncResponse(false)
        }
    }

    /**
     * Every field is optional: user_in_segment and show_notification default to false and payload
     * defaults to an empty object. Only a null response, a non-200 status, an empty body or
     * invalid JSON gives UisResponse(false).
     */
    fun parseUisResponse(response: HttpResponse?): UisResponse {

        return try {
            response?.let {
                if (it.statusCode == 200 && !TimeUtils.isNullOrEmpty(it.body)) {
                    val responseJson = JSONObject(it.body)
                    val uisData = UisData(
                        responseJson.optBoolean("user_in_segment", false),
                        responseJson.optBoolean("show_notification", false),
                        responseJson.optJSONObject("payload") ?: JSONObject())
                    return@let UisResponse(true, uisData)
                }
                return@let UisResponse(false)
            } ?: UisResponse(false)

        } catch (e: Exception) {
            MoLogger.error("$tag parseUisResponse() : ", e)
            UisResponse(false)
        }
    }

    /**
     * Returns the campaigns that parsed and drops the nulls. For example, three elements where the
     * second lacks max_times give a list of two. The list is sized up front to the array length.
     */
    @Throws(JSONException::class)
    fun parseCampaigns(campaignsArray: JSONArray): List<Campaign> {
        val campaigns: MutableList<Campaign> = ArrayList(campaignsArray.length())
        for (i in 0 until campaignsArray.length()) {
            val campaignObj = campaignsArray.getJSONObject(i)
            val campaign = parseTrigger(campaignObj)
            if (campaign != null) {
                campaigns.add(campaign)
            }
        }

        return campaigns
    }

}
