/*
 * Combines a remote campaign source and a local trigger store, both exposed by delegation, to keep
 * trigger campaigns in sync and pick one to show for an event. A sync fetches campaigns, stores
 * them, prunes expired ones and republishes the trigger event names into the shared cache. When an
 * event arrives, its campaigns are checked in list order, first for eligibility and then for their
 * attribute condition. Showing one is recorded back into the local store, and its content is
 * fetched separately through a segment check.
 */
package app.campaign

import app.inapp.repository.TriggerRepository
import campaign.api.CampaignDataSource
import model.Campaign
import sdk.SdkConfig
import evaluator.ConditionEvaluator
import attributes.AttributeTransformer
import events.EventUtils
import inapp.sync.SyncRequest
import inapp.sync.UisData
import inapp.sync.UisRequest
import logging.MoLogger
import logging2.Event
import config.ConfigManager
import rtt.RttController
import rtt.RttEligibilityChecker
import utils.TimeUtils
import java.util.TimeZone

internal class CampaignRepository(
    private val remoteRepository: CampaignDataSource,
    private val localRepository: TriggerRepository,
    val cache: TriggerEventsCache,
    private val sdkConfig: SdkConfig
) : CampaignDataSource by remoteRepository, TriggerRepository by localRepository {

    private val tag: String = "RTT_1.2.00_RttRepository"

    /**
     * Returns without calling the server when the account, the feature or the SDK is switched off;
     * any exception is logged and swallowed.
     */
    fun syncCampaigns() {
        // Built before the enable checks, so it captures the last sync time that the success path
        // below then overwrites.
        val syncRequest =
            SyncRequest(baseRequest, activeCampaignIds2, lastSyncTime, TimeZone.getDefault().id)

        try {
            if (!ConfigManager.config.isAccountEnabled || !ConfigManager.config.isFeatureEnabled) {
                MoLogger.verbose("$tag syncCampaigns() : Account or feature blocked will not " +
                        "make api call.")
                return
            }

            if (!sdkInstance.isSdkEnabled) {
                MoLogger.verbose("$tag syncCampaigns() : SDK disabled.")
                return
            }

            MoLogger.verbose("$tag syncCampaigns() : Will sync campaigns")

            val syncResponse = sync(syncRequest)

            // State changes only on a successful response that carries data; a failed sync leaves
            // the stored campaigns, times and cache untouched.
            if (syncResponse.isSuccess && syncResponse.syncData != null) {
                val syncData = syncResponse.syncData

                minimumDelay2 = syncData.minimumDelay
                dndTime = syncData.dndSettings
                lastSyncTime = TimeUtils.getCurrentTimestamp()
                RttController.setSyncInProgress(true)
                addOrUpdateCampaigns(syncData.campaigns)
                // Pruning runs after the update with a fresh timestamp, so campaigns just received
                // but already expired are dropped too.
                removeExpiredCampaigns(TimeUtils.getCurrentTimestamp())

                // The cache is replaced whole, not merged, so it reflects the store after both the
                // update and the pruning.
                cache.triggerEvents = triggerEvents2

                MoLogger.verbose("$tag syncCampaigns() : Trigger Events: " +
                        "${cache.triggerEvents}")
            }
        } catch (e: Exception) {
            MoLogger.error("$tag syncCampaigns() : ", e)
        }
    }

    /**
     * Returns the first campaign, in the order the store gives them, that is both eligible and
     * matches the event's attributes; null when there are none, none qualify or an exception
     * occurs.
     */
    fun getCampaignToShow(event: Event): Campaign? {
        try {
            val campaignList = getCampaignsForEvent(event.name)

            if (campaignList.isEmpty()) {
                return null
            }

            MoLogger.verbose("$tag getCampaignToShow() : Campaigns for event $campaignList")

            val eligibilityChecker = RttEligibilityChecker()
            val lastSyncTime = lastSyncTime
            val currentTimeMillis = TimeUtils.getCurrentTimestamp()

            campaignList.forEach {
                if (eligibilityChecker.canShowTriggerMessage(it, lastSyncTime, currentTimeMillis)
                    && hasConditionSatisfied(event, it)
                ) {
                    return it
                }
            }

            MoLogger.verbose("$tag getCampaignToShow() : Did not find a valid campaign.")
        } catch (e: Exception) {
            MoLogger.error("$tag getCampaignToShow() : ", e)
        }

        return null
    }

    /**
     * Updates the global last show time and the campaign's own stats in memory, then persists the
     * new count.
     */
    fun recordCampaignShown(campaign: Campaign, shownTime: Long) {
        lastShowTime = shownTime

        campaign.showStats.lastShownTime = shownTime
        campaign.showStats.showCount += 1

        updateCampaignShowCount(campaign)
    }

    /**
     * Unlike the other methods, exceptions from the segment check are not caught here; an
     * unsuccessful response gives null.
     */
    fun fetchInAppContent(campaign: Campaign, event: Event): UisData? {
        val checkUserInSegmentResponse = checkUserInSegment(
            UisRequest(
                baseRequest,
                campaign.campaignId,
                EventUtils.getDataPointJson(event.name, event.attributes),
                TimeZone.getDefault().id
            )
        )

        return if (checkUserInSegmentResponse.isSuccess) {
            checkUserInSegmentResponse.uisData
        } else {
            null
        }
    }

    /**
     * Any failure to transform or evaluate counts as not satisfied, so a malformed condition never
     * lets a campaign show.
     */
    private fun hasConditionSatisfied(event: Event, campaign: Campaign): Boolean {
        try {
            val eventAttributeJsonArray = AttributeTransformer.transform(event.attributes)

            MoLogger.verbose("$tag hasConditionSatisfied() : condition: " +
                    "${campaign.event.condition} \n attributes: $eventAttributeJsonArray")

            return ConditionEvaluator(
                campaign.event.condition,
                eventAttributeJsonArray
            ).evaluate()
        } catch (e: Exception) {
            MoLogger.error("$tag hasConditionSatisfied() : ", e)
        }

        return false
    }
}
