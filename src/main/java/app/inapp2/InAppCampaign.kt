/*
 * Describes an in-app campaign by id, name and context, with optional custom, self-handled and
 * navigation parts. The secondary constructors build the self-handled and the navigation variants,
 * filling every other optional part with null.
 */
package app.inapp2

import app.campaign.context.CampaignContext
import inapp.action.CustomAction
import inapp.action.NavigationAction

class InAppCampaign @JvmOverloads constructor(
    val campaignId: String,
    val campaignName: String,
    val customAction: CustomAction? = null,
    val selfHandledCampaign: SelfHandledCampaign? = null,
    val navigationAction: NavigationAction? = null,
    val campaignContext: CampaignContext
) {

    //For Self Handled InApp
    constructor(
        campaignId: String,
        campaignName: String,
        selfHandledCampaign: SelfHandledCampaign?,
        campaignContext: CampaignContext
    ) : this(campaignId, campaignName, null, selfHandledCampaign, null, campaignContext)

    //For Navigation Campaign
    constructor(
        campaignId: String,
        campaignName: String,
        navigationAction: NavigationAction?,
        campaignContext: CampaignContext
    ) : this(campaignId, campaignName, null, null, navigationAction, campaignContext)

    override fun toString(): String {
        return "MoEInAppCampaign(" +
                "campaignId='$campaignId', " +
                "campaignName='$campaignName', " +
                "customAction=$customAction, " +
                "selfHandledCampaign=$selfHandledCampaign, " +
                "navigationAction=$navigationAction, " +
                "campaignContext=$campaignContext" +
                ")"
    }
}
