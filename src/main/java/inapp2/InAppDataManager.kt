package inapp2

import app.campaign.TriggerEventsCache
import app.campaign.data.InAppLocalSource
import app.network.InAppRequest
import campaign.CampaignPayload
import config.ConfigManager
import display.ContentType
import logging.MoLogger
import logging2.BaseRequest
import model.CachedCampaign
import model.CampaignMeta
import model.CampaignState
import model.TriggerCondition
import org.json.JSONObject
import remote.InAppRemoteSource

/**
 * The in-app campaigns as the module sees them: the list synced from the campaign service (the
 * first time the trigger events are asked for in a process), each campaign's state on this device,
 * and the content fetched when a campaign is to be shown.
 */
internal class InAppDataManager(
    private val localSource: InAppLocalSource,
    private val remoteSource: InAppRemoteSource,
    private val cache: InAppCache
) {
    private val tag = "InApp_5.2.2_InAppDataManager"

    /** The events that trigger campaigns, after a sync when none has been made yet. */
    fun getInAppConfig(): TriggerEventsCache {
        if (cache.campaigns.isEmpty()) {
            syncMeta()
        }
        return cache.triggerEventsCache
    }

    private fun syncMeta() {
        val response = remoteSource.fetchCampaignMeta(localSource.getBaseRequest())
        if (!response.isSuccess) {
            MoLogger.error("$tag syncMeta() : campaign list not fetched, status ${response.responseCode}")
            return
        }
        val list = JSONObject(response.responseBody).getJSONArray("campaigns")
        val campaigns = (0 until list.length()).map { i ->
            val meta = parseMeta(list.getJSONObject(i))
            CachedCampaign(meta, localSource.getCampaignState(meta.campaignId))
        }
        cache.campaigns = campaigns
        cache.triggerEventsCache.triggerEvents = campaigns.mapNotNull { it.campaignMeta.triggerCondition?.eventName }.toSet()
    }

    private fun parseMeta(json: JSONObject): CampaignMeta {
        val trigger = json.optJSONObject("trigger")
        return CampaignMeta(
            campaignId = json.getString("campaignId"),
            campaignName = json.getString("campaignName"),
            templateType = json.getString("templateType"),
            contentType = ContentType.valueOf(json.optString("contentType", "HTML")),
            priority = json.optInt("priority", 0),
            triggerCondition = trigger?.let {
                TriggerCondition(it.getString("event"), TriggerCondition.Expression(it.optJSONObject("condition")))
            },
            displayConfig = json.optJSONObject("displayConfig") ?: JSONObject(),
            templateOptions = CampaignMeta.TemplateOptions(json.optString("templateCampaignId").ifEmpty { null })
        )
    }

    /** The campaigns that wait for no event. */
    fun getGeneralCampaigns(): List<CachedCampaign> = cache.campaigns.filter { it.campaignMeta.triggerCondition == null }

    /** Whether the remote settings let the app show in-apps. */
    fun isInAppEnabled(): Boolean = ConfigManager.config.isAppEnabled && ConfigManager.config.isInAppEnabled

    fun getCampaignsForEvent(eventName: String): List<CachedCampaign> =
        cache.campaigns.filter { it.campaignMeta.triggerCondition?.eventName == eventName }

    fun getCampaign(campaignId: String): CachedCampaign? = cache.campaigns.firstOrNull { it.campaignMeta.campaignId == campaignId }

    /** The ids of the campaigns shown this session. */
    fun getEventLog(): List<String> = ArrayList(cache.shownThisSession)

    fun getBaseRequest(): BaseRequest = localSource.getBaseRequest()

    /** The campaign's content, null when the service has none for this request. */
    fun getCampaignPayload(request: InAppRequest, templateCampaignId: String?): CampaignPayload? {
        val response = remoteSource.fetchCampaignPayload(request, templateCampaignId)
        if (!response.isSuccess || response.hasParsingException) {
            MoLogger.error("$tag getCampaignPayload() : no content for ${request.campaignId}, status ${response.responseCode}")
            return null
        }
        return response.campaignPayload
    }

    fun setLastDisplayTime(time: Long) {
        localSource.saveLastDisplayTime(time)
    }

    /** Keeps the campaign's new state in memory (and counts a display in this session's log). */
    fun updateCampaignState(state: CampaignState, campaignId: String): CachedCampaign? {
        val old = getCampaign(campaignId) ?: return null
        val updated = CachedCampaign(old.campaignMeta, state)
        cache.campaigns = cache.campaigns.map { if (it === old) updated else it }
        if (state.displayCount > old.campaignState.displayCount) {
            cache.shownThisSession.add(campaignId)
        }
        return updated
    }

    /** Writes the campaigns' states to the device. */
    fun save() {
        cache.campaigns.forEach { localSource.saveCampaignState(it.campaignMeta.campaignId, it.campaignState) }
    }
}
