package model

import campaign.CampaignPayload

/**
 * A campaign drawn from HTML: the page and the files it refers to (file name to URL), downloaded
 * under the campaign's folder before it is shown; assets is null when the page needs none.
 */
class HtmlCampaignPayload(
    campaignId: String,
    campaignName: String,
    templateType: String,
    val htmlData: String,
    val assets: Assets?
) : CampaignPayload(campaignId, campaignName, templateType) {

    class Assets(val urls: Map<String, String>)
}
