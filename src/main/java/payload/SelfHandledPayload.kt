package payload

import campaign.CampaignPayload

/**
 * A campaign the app shows itself: the service's payload text is handed over as it came, with how
 * long it stays and whether the user may close it.
 */
class SelfHandledPayload(
    campaignId: String,
    campaignName: String,
    val payload: String,
    val dismissInterval: Long,
    val isCancellable: Boolean
) : CampaignPayload(campaignId, campaignName, "SELF_HANDLED")
