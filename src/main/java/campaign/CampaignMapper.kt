/*
 * Turns campaign data into storage forms: two ContentValues builders that each hold only the
 * columns they name, and a CampaignRecord built from a received push.
 */
package campaign

import android.content.ContentValues
import app.notification.PushNotificationData
import logging2.CampaignRecord
import app.push.util.NotificationUtil

class CampaignMapper {

    /**
     * time is stored under the ttl column as given; no unit conversion happens here.
     */
    fun buildCampaignValues(campaignId: String, time: Long): ContentValues {
        return ContentValues().apply {
            put("campaign_id", campaignId)
            put("ttl", time)
        }
    }

    fun buildClickedValues(clickStatus: Boolean): ContentValues {
        return ContentValues().apply {
            put("msgclicked", clickStatus)
        }
    }

    fun buildCampaignRecord(campaignPayload: PushNotificationData): CampaignRecord {
        val campaignId = campaignPayload.campaignId
        val campaignTag = campaignPayload.campaignTag
        // Bundle.getLong yields 0 when the key is missing, so such a payload gets createdTime 0.
        val timeStamp = campaignPayload.payload.getLong("MOE_MSG_RECEIVED_TIME")
        val inboxExpiry = campaignPayload.inboxExpiry
        // The full payload Bundle goes into the record in serialised form, alongside the fields
        // copied above.
        val serialisedPayload = NotificationUtil.serializeBundle(campaignPayload.payload)

        // -1 marks a record that has not been stored yet
        return CampaignRecord(
            id = -1,
            campaignId = campaignId,
            isCampaignClicked = 0,
            campaignTag = campaignTag,
            createdTime = timeStamp,
            inboxExpiry = inboxExpiry,
            payload = serialisedPayload
        )
    }
}
