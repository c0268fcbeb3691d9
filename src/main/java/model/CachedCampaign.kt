package model

/** A campaign kept on the device: the service's meta and its state here. */
class CachedCampaign(val campaignMeta: CampaignMeta, val campaignState: CampaignState) {

    override fun toString(): String = "CachedCampaign(${campaignMeta.campaignId}, $campaignState)"
}
