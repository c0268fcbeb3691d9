/*
 * Converts trigger campaigns to and from ContentValues and Cursor rows of DEVICE_TRIGGERS. Writing
 * flattens the campaign's fields into columns and stores its trigger JSON as text. Reading
 * rebuilds the campaign by parsing that JSON, then overlays the row id, show stats and insert time
 * from the row's own columns.
 */
package app.inapp.repository

import android.content.ContentValues
import android.database.Cursor
import campaign.api.ResponseParser
import model.Campaign
import model.ShowStats
import org.json.JSONObject

/**
 * A trigger campaign to and from its DEVICE_TRIGGERS row (columns of app.rtt.RttEntity): the
 * campaign as synced is kept whole in campaign_payload, next to the columns that are searched and
 * this device's show count and time.
 */
class CampaignMapper {

    fun toContentValues(campaign: Campaign): ContentValues = ContentValues().apply {
        // An id of -1 marks a campaign not yet stored; leaving _id out lets AUTOINCREMENT assign
        // it on insert.
        if (campaign.id != -1L) put("_id", campaign.id)
        put("campaign_id", campaign.campaignId)
        put("event_name", campaign.event.eventName)
        put("status", campaign.status)
        put("campaign_type", campaign.type)
        put("campaign_payload", campaign.triggerJson.toString())
        put("show_count", campaign.showStats.showCount)
        put("last_show_time", campaign.showStats.lastShownTime)
        put("expiry_time", campaign.expiry)
        put("last_updated_time", campaign.lastUpdated)
        // An insert time of -1 is replaced with the current time, so a first insert is stamped and
        // later writes keep the original time.
        put("insert_time", if (campaign.insertTime == -1L) System.currentTimeMillis() else campaign.insertTime)
    }

    fun campaignFromCursor(cursor: Cursor): Campaign {
        val json = JSONObject(cursor.getString(cursor.getColumnIndexOrThrow("campaign_payload")))
        // If the payload does not parse as a trigger, a bare Campaign is built from columns 1 and
        // 3 by position; in DEVICE_TRIGGERS' column order these are campaign_id and status.
        val campaign = ResponseParser().parseTrigger(json)
            ?: Campaign(campaignId = cursor.getString(1), status = cursor.getString(3), triggerJson = json)
        // These columns replace whatever the payload held, because the device-local id, show stats
        // and insert time live only in the row.
        campaign.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
        campaign.showStats = ShowStats(
            cursor.getLong(cursor.getColumnIndexOrThrow("last_show_time")),
            cursor.getLong(cursor.getColumnIndexOrThrow("show_count"))
        )
        campaign.insertTime = cursor.getLong(cursor.getColumnIndexOrThrow("insert_time"))
        return campaign
    }

    fun campaignsFromCursor(cursor: Cursor): List<Campaign> {
        val campaigns = ArrayList<Campaign>()
        // An empty cursor yields an empty list. The cursor is left open; closing it is the
        // caller's job.
        if (cursor.moveToFirst()) {
            do {
                campaigns.add(campaignFromCursor(cursor))
            } while (cursor.moveToNext())
        }
        return campaigns
    }
}
