package inapp

import model.CachedCampaign
import org.json.JSONObject

/**
 * Picks the campaign to show for an event: the highest priority of those not yet shown as often as
 * their display settings allow ("max_times", 0 = no limit); none once this session has shown
 * maxEventLimit campaigns (eventLog holds the ids shown this session). The session's data
 * (batchData) plays no part in the choice.
 */
internal class CampaignSelector {

    fun select(campaigns: List<CachedCampaign>, eventLog: List<String>, batchData: JSONObject?, maxEventLimit: Int): CachedCampaign? {
        if (eventLog.size >= maxEventLimit) {
            return null
        }
        return campaigns
            .filter {
                val maxTimes = it.campaignMeta.displayConfig.optLong("max_times", 0)
                maxTimes == 0L || it.campaignState.displayCount < maxTimes
            }
            .maxByOrNull { it.campaignMeta.priority }
    }
}
