/*
 * Builds one CampaignRepository on first use, wired to an ApiManager-backed API repository, a
 * trigger repository, a fresh TriggerEventsCache and the SDK config. Once built, that stored
 * instance is returned to each caller.
 */
package rtt

import android.content.Context
import sdk.SdkConfig
import app.inapp.repository.TriggerRepositoryImpl
import campaign.api.ApiManager
import campaign.api.CampaignRepository as ApiRepository
import app.campaign.CampaignRepository
import app.campaign.TriggerEventsCache

/** Lazily creates the shared [CampaignRepository]. */
internal object RttControllerProvider {

    var controller: CampaignRepository? = null

    fun getController(context: Context): CampaignRepository {
        if (controller == null) {
            synchronized(RttControllerProvider::class.java) {
                // The second null check, made under the lock, stops two threads that both saw null
                // from building two repositories.
                if (controller == null) {
                    controller = CampaignRepository(
                        ApiRepository(ApiManager()),
                        TriggerRepositoryImpl(context, SdkConfig.getConfig()),
                        TriggerEventsCache(),
                        SdkConfig.getConfig()
                    )
                }
            }
        }
        return controller!!
    }

}
