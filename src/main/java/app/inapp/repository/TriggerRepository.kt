/*
 * Declares the storage contract for device-trigger campaigns: lookup by id or by event, bulk add
 * or update, show-count updates and expiry cleanup, plus the stored sync, show, delay and DND
 * timing values.
 */
package app.inapp.repository

import model.Campaign
import model.DndSettings
import app.feature.FeatureStatus
import logging2.BaseRequest
import org.json.JSONException

interface TriggerRepository {
    val sdkInstance: FeatureStatus
    fun clearData()
    @get:Throws(JSONException::class)
    val baseRequest: BaseRequest
    val isTriggerEnabled: Boolean
    var lastSyncTime: Long
    fun getCampaignById(campaignId: String): Campaign?
    fun getCampaignsForEvent(eventName: String): List<Campaign>
    var minimumDelay2: Long
    var lastShowTime: Long
    val activeCampaignIds2: Set<String>
    val triggerEvents2: Set<String>
    fun addOrUpdateCampaigns(campaigns: List<Campaign>)
    fun updateCampaignShowCount(campaign: Campaign): Int
    fun removeExpiredCampaigns(expiryTime: Long): Int
    var dndTime: DndSettings
}
