/*
 * Runs synchronously on the caller's thread and returns early when no activity is in front. It
 * syncs the campaign list if the cache is empty and keeps only campaigns whose template kind
 * matches selfHandled. CampaignSelector picks one, its content is fetched, and the result is
 * handed to InAppController. Any exception is logged, so a failed attempt shows nothing and does
 * not reach the caller.
 */
package inapp.engine

import android.content.Context
import app.network.InAppRequest
import campaign.CampaignPayload
import com.moe.pushlibrary.MoEHelper
import com.moengage.inapp.internal.InAppController
import inapp.CampaignSelector
import inapp.DataManagerHolder
import inapp.InAppUtils
import logging.MoLogger
import payload.SelfHandledPayload
import sdk.SdkConfig
import utils.IntentUtils

/**
 * Shows the in-app that waits for no event (the best of the campaigns without a trigger) over the
 * screen in the foreground; with selfHandled, only a self-handled one, handed to the app.
 */
internal class ShowInAppTask @JvmOverloads constructor(
    private val context: Context,
    private val selfHandled: Boolean = false
) {

    private val logTag = "InApp_5.2.2_ShowInAppTask"

    fun execute() {
        try {
            if (!InAppUtils.canShowInApp(context)) {
                return
            }
            val dataManager = DataManagerHolder.getDataManager(context, SdkConfig.getConfig())
            // This call matters for its side effect: an empty cache triggers the campaign-list
            // sync before getGeneralCampaigns reads the list. The returned events are not used
            // here.
            dataManager.getInAppConfig()
            val campaigns = dataManager.getGeneralCampaigns()
                .filter { (it.campaignMeta.templateType == "SELF_HANDLED") == selfHandled }
            val campaign = CampaignSelector().select(
                campaigns, dataManager.getEventLog(), MoEHelper.getInstance(context).c(), InAppUtils.getMaxEventLimit(context)
            ) ?: run {
                MoLogger.verbose("$logTag execute() : no in-app to show, self-handled: $selfHandled")
                return
            }
            val request = InAppRequest(
                baseRequest = dataManager.getBaseRequest(),
                campaignId = campaign.campaignMeta.campaignId,
                inAppState = InAppController.t().r(),
                batchData = MoEHelper.getInstance(context).c(),
                event = null,
                displayConfig = campaign.campaignMeta.displayConfig,
                deviceInfo = IntentUtils.getDeviceInfo(context),
                contentType = campaign.campaignMeta.contentType
            )
            // A failed or unparsable content fetch gives null, and nothing is shown.
            val payload: CampaignPayload = dataManager.getCampaignPayload(
                request, campaign.campaignMeta.templateOptions.campaignId
            ) ?: return
            // The payload's own template type chooses the branch; the self-handled branch requires
            // the payload to be a SelfHandledPayload.
            if (payload.templateType == "SELF_HANDLED") {
                InAppController.t().O(payload as SelfHandledPayload)
            } else {
                InAppController.t().k(context, campaign, payload)
            }
        } catch (e: Exception) {
            MoLogger.error("$logTag execute() : ", e)
        }
    }
}
