package inapp

import actions.ActionEvent
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.action.CtaAction
import campaign.CampaignPayload
import logging.MoLogger

/** Carries out an action taken on a shown in-app: DISMISS takes the view off the screen. */
internal class InAppActionHandler {

    fun handleAction(activity: Activity, view: View?, event: ActionEvent, payload: CampaignPayload) {
        when (event.action) {
            CtaAction.DISMISS -> activity.runOnUiThread {
                (view?.parent as? ViewGroup)?.removeView(view)
            }
            else -> MoLogger.verbose("InApp_5.2.2_InAppActionHandler handleAction() : ${event.action} not handled for ${payload.campaignId}")
        }
    }
}
