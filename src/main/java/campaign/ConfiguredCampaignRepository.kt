/*
 * Wraps another CampaignRepository and hands every call straight to it, returning its results
 * unchanged.
 */
package campaign

import android.os.Bundle
import app.feature.FeatureStatus
import app.notification.PushNotificationData
import sdk.SdkConfig

internal class ConfiguredCampaignRepository(
    private val repository: CampaignRepository,
    private val sdkConfig: SdkConfig
) : CampaignRepository {

    /**
     * A getter, so each read asks the wrapped repository again instead of caching the status.
     */
    override val campaignState: FeatureStatus
        get() = repository.campaignState

    override fun getNotificationId(pushPayload: Bundle) =
        repository.getNotificationId(pushPayload)

    override fun getCampaignTtl(campaignId: String) =
        repository.getCampaignTtl(campaignId)

    /**
     * Returns the wrapped insert's result as is; no extra validation happens here.
     */
    override fun insertCampaign(campaignPayload: PushNotificationData) =
        repository.insertCampaign(campaignPayload)

    override fun getCampaignCount() =
        repository.getCampaignCount()

    /**
     * Writes go straight through, so the wrapped repository's ordering and failure behaviour apply
     * unchanged.
     */
    override fun setCampaignCount(count: Int) {
        repository.setCampaignCount(count)
    }

    override fun setOptedOut(optedOut: Boolean) {
        repository.setOptedOut(optedOut)
    }

    override fun isCampaignShown(campaignId: String) =
        repository.isCampaignShown(campaignId)
}
