/*
 * Records that a cached campaign was shown or clicked by building a new CampaignState from the
 * cached one, writing it back and saving. SHOWN raises the display count and stamps the display
 * time, both on the campaign and through the data manager's own setLastDisplayTime. CLICKED only
 * sets the clicked flag. An unknown campaign or a self-handled mismatch leaves everything
 * unchanged, and exceptions are logged, not thrown.
 */
package inapp.engine

import android.content.Context
import sdk.SdkConfig
import display.UpdateType
import inapp.DataManagerHolder
import logging.MoLogger
import model.CampaignState
import utils.TimeUtils

internal class UpdateCampaignState(
    private val context: Context,
    private val updateType: UpdateType,
    private val campaignId: String,
    private val isSelfHandled: Boolean
) {
    private val logTag = "InApp_5.2.2_UpdateCampaignState"

    fun update() {
        try {
            MoLogger.verbose("$logTag update() : Will log updated in-app state: $updateType for campaign id: $campaignId")
            // One timestamp is taken, so the data manager's last display time and the campaign's
            // lastDisplayTime get the same value.
            val currentTime = TimeUtils.getCurrentTimestamp()
            val dataManager = DataManagerHolder.getDataManager(context, SdkConfig.getConfig())
            // An unknown campaign id ends the update silently.
            val cachedCampaign = dataManager.getCampaign(campaignId) ?: return
            // The template check only applies when isSelfHandled is true; otherwise any template
            // type is updated.
            if (isSelfHandled && cachedCampaign.campaignMeta.templateType != "SELF_HANDLED") {
                MoLogger.verbose("$logTag update() : Expected template type was self-handled. Not a self handled campaign will ignore update.")
                return
            }
            val updatedState = when (updateType) {
                // Example: a cached displayCount of 2 becomes 3, with isClicked carried over
                // unchanged.
                UpdateType.SHOWN -> {
                    dataManager.setLastDisplayTime(currentTime)
                    CampaignState(
                        displayCount = cachedCampaign.campaignState.displayCount + 1,
                        lastDisplayTime = currentTime,
                        isClicked = cachedCampaign.campaignState.isClicked
                    )
                }
                // Count and time are kept. Repeating a click leaves the state the same.
                UpdateType.CLICKED -> CampaignState(
                    displayCount = cachedCampaign.campaignState.displayCount,
                    lastDisplayTime = cachedCampaign.campaignState.lastDisplayTime,
                    isClicked = true
                )
            }

            // The write uses the id from the cached campaign's meta, not the constructor's
            // campaignId.
            val campaign = dataManager.updateCampaignState(updatedState, cachedCampaign.campaignMeta.campaignId)
            // save() runs only after updateCampaignState returns; if either throws, the catch logs
            // it and nothing further happens.
            dataManager.save()
            MoLogger.verbose("$logTag update() : Updated in-app state for campaign id: $campaignId updated campaign: $campaign")

        } catch (e: Exception) {
            MoLogger.error("$logTag update() : ", e)
        }
    }
}
