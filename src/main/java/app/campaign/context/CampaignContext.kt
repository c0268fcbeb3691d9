package app.campaign.context

import org.json.JSONObject

/** The campaign's context as the service sends it with a campaign (its formatted id and attributes). */
class CampaignContext(val formattedCampaignId: String, val attributes: JSONObject) {

    override fun toString(): String = "CampaignContext(formattedCampaignId='$formattedCampaignId', attributes=$attributes)"
}
