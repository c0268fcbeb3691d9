/*
 * Declares, for use inside this module only, one contract covering both queued stat records and
 * stored campaigns. A single implementation therefore serves event batching, request payload
 * building, config reads and campaign lookups by id, event name or send state.
 */
package app.campaign.data

import app.feature.FeatureStatus
import campaign.Campaign
import campaign.CampaignState
import logging2.BaseRequest
import model.EventLog
import model.StatModel
import org.json.JSONException

internal interface CampaignEventRepository {
    fun insertStat(statModel: StatModel): Long
    fun hasEvents(): Boolean
    fun removeEventWithId(id: Long)
    fun removeAllFailedEvents(batchId: Long)
    fun getTotalEvents(): Long
    fun getStatsBatch(batchSize: Int): List<StatModel>
    fun updateStat(stat: StatModel): Int
    fun removeStat(id: Long)
    fun getLastRowId(): Long
    /**
     * Building the payload can fail with a JSONException, which callers must catch or propagate.
     */
    @Throws(JSONException::class)
    fun buildPayload(): BaseRequest
    fun clearAll()
    fun getConfig(): FeatureStatus
    fun saveCampaigns(campaigns: List<Campaign>)
    fun getCampaign(campaignId: String): Campaign?
    fun updateCampaignState(state: CampaignState, campaignId: String): Int
    fun removeCampaign(id: Long)
    fun reset()
    fun count(): Long
    fun getMetadata(): EventLog
    fun getCampaignsByEvent(eventName: String): List<Campaign>
    fun removeStale(id: Long)
    fun getUnsentCampaigns(): List<Campaign>
    fun getPendingCampaigns(): List<Campaign>
    fun getAllCampaigns(): List<Campaign>

    /**
     * The ids come back as a Set, so any duplicate campaign id appears only once.
     */
    fun getCampaignIds(): Set<String>

}
