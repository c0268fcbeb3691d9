/*
 * Decides, when an event fires, whether an in-app campaign should be displayed, and hands the
 * chosen one to display. show() passes a chain of gates: the global can-show check, then the event
 * must be a configured trigger event and have stored campaigns. The campaigns are then filtered
 * through evaluateCondition against the event's transformed attributes. CampaignSelector picks one
 * using the event log and an event limit, and its payload is fetched through an InAppRequest. The
 * payload's template type then chooses the display path. Any exception inside show() is logged and
 * swallowed, so callers never see a failure.
 */
package inapp.engine

import android.content.Context
import app.network.InAppRequest
import attributes.AttributeTransformer
import com.moe.pushlibrary.MoEHelper
import com.moengage.inapp.internal.InAppController
import sdk.SdkConfig
import evaluator.ConditionEvaluator
import inapp.CampaignSelector
import inapp.CompatUtils
import inapp.DataManagerHolder
import inapp.InAppUtils
import logging.MoLogger
import logging2.Event
import model.TriggerCondition
import org.json.JSONObject
import campaign.CampaignPayload
import payload.EventData
import payload.SelfHandledPayload
import utils.IntentUtils
import utils.TimeUtils

/**
 * Holds one event, so each instance evaluates and displays campaigns for that event only.
 */
internal class ShowTriggerInApp(private val context: Context, private val event: Event) {

    private val logTag = "InApp_5.2.2_ShowTriggerInApp"

    fun show() {
        try {
            MoLogger.verbose("$logTag show() : $event")
            val dataManager = DataManagerHolder.getDataManager(context, SdkConfig.getConfig())
            val inAppController = InAppController.t()

            // This gate runs before any config lookup, so a blocked state ends the call without
            // logging why.
            if (!InAppUtils.canShowInApp(context)) {
                return
            }

            CompatUtils.isActivityCompatInstalled(context)

            val campaignSelector = CampaignSelector()
            // Membership is by the event's name alone, so events with the same name but different
            // attributes are all treated as triggers.
            if (!dataManager.getInAppConfig().triggerEvents.contains(event.name)) {
                MoLogger.verbose("$logTag show() : Given event is not a trigger event, event name: ${event.name}")
                return
            }

            val campaignsForEvent = dataManager.getCampaignsForEvent(event.name)
            if (campaignsForEvent.isEmpty()) {
                MoLogger.verbose("$logTag show() : No campaign for given event, This is strange.")
                return
            }
            // Campaigns without a trigger condition are skipped.
            val filteredCampaigns = campaignsForEvent.filter {
                val transformedAttributes = AttributeTransformer.transform(event.attributes)
                val condition = it.campaignMeta.triggerCondition ?: return@filter false
                evaluateCondition(condition, transformedAttributes)
            }
            if (filteredCampaigns.isEmpty()) {
                MoLogger.verbose("$logTag show() : No campaign satisfies the filter condition.")
                return
            }
            // A null selection, for example when every filtered campaign is ruled out, ends the
            // call after one log line.
            val campaign = campaignSelector.select(
                filteredCampaigns, dataManager.getEventLog(), MoEHelper.getInstance(context).c(), InAppUtils.getMaxEventLimit(context)
            ) ?: run {
                MoLogger.verbose("$logTag show() : Did not find any suitable in-app")
                return
            }
            MoLogger.verbose("$logTag show() : Suitable Campaign: $campaign")
            val baseRequest = dataManager.getBaseRequest()
            // The event sent in the request carries the same transformed attributes used for
            // filtering, stamped with the current time rather than the event's own time.
            val inApRequest = InAppRequest(
                baseRequest = baseRequest,
                campaignId = campaign.campaignMeta.campaignId,
                inAppState = inAppController.r(),
                batchData = MoEHelper.getInstance(context).c(),
                event = EventData(
                    name = event.name,
                    attributes = AttributeTransformer.transform(event.attributes),
                    time = TimeUtils.getCurrentTimeString()
                ),
                displayConfig = campaign.campaignMeta.displayConfig,
                deviceInfo = IntentUtils.getDeviceInfo(context),
                contentType = campaign.campaignMeta.contentType
            )
            // A null payload ends the call silently, with no log line.
            val campaignPayload: CampaignPayload = dataManager.getCampaignPayload(
                request = inApRequest,
                templateCampaignId = campaign.campaignMeta.templateOptions.campaignId
            ) ?: return
            MoLogger.verbose("$logTag show() : Found campaign eligible for display, will try and show campaignId: ${campaignPayload.campaignId}")
            // An exact string match; for that template the payload must really be a
            // SelfHandledPayload, otherwise the cast throws ClassCastException, which the catch
            // below only logs.
            if (campaignPayload.templateType == "SELF_HANDLED") {
                InAppController.t().O(campaignPayload as SelfHandledPayload)
            } else {
                inAppController.k(context, campaign, campaignPayload)
            }

        } catch (e: Exception) {
            MoLogger.error("$logTag show() : ", e)
        }
    }

    /**
     * Returns true for a null or empty expression, for example an empty JSON object with length 0.
     * Returns false if reading the expression or evaluating it throws. Otherwise returns the
     * evaluator's result.
     */
    fun evaluateCondition(condition: TriggerCondition, eventAttributesTransformed: JSONObject): Boolean {

        // Starting at false makes any exception count as not satisfied.
        var conditionSatisfied = false
        try {
            MoLogger.verbose("$logTag execute() : Attribute JSON for evaluation $eventAttributesTransformed")
            val expression = condition.expression.json
            // An empty expression always matches.
            if (expression == null || expression.length() == 0) {
                return true
            } else {
                conditionSatisfied = ConditionEvaluator(
                    expression = expression, attributes = eventAttributesTransformed
                ).evaluate()
            }
        } catch (e: Exception) {
            MoLogger.error("$logTag evaluateCondition() : ", e)
        }
        MoLogger.verbose("$logTag evaluateCondition() : Evaluation result: $conditionSatisfied")
        return conditionSatisfied

    }

}
