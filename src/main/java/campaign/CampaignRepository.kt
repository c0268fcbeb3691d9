/*
 * Defines the campaign storage contract that callers use for ids, expiry times, inserts, counts
 * and opt-out state; implementations decide where data lives.
 */
package campaign

import android.os.Bundle
import app.feature.FeatureStatus
import app.notification.PushNotificationData

internal interface CampaignRepository {

    val campaignState: FeatureStatus

    fun getNotificationId(pushPayload: Bundle): Int

    fun getCampaignTtl(campaignId: String): Long

    fun insertCampaign(campaignPayload: PushNotificationData): Long

    fun getCampaignCount(): Int

    fun setCampaignCount(count: Int)

    fun setOptedOut(optedOut: Boolean)

    fun isCampaignShown(campaignId: String): Boolean
}
