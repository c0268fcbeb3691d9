package inapp

import campaign.CampaignPayload

/**
 * The in-app delivery record of this process: each campaign that could not be shown, with when and
 * why (reason codes such as "IMP_FILE_DWNLD_FLR").
 */
internal class InAppRepository {

    class Failure(val campaignId: String, val time: String, val reason: String)

    val failures: MutableList<Failure> = java.util.Collections.synchronizedList(mutableListOf())

    fun recordDownloadFailure(payload: CampaignPayload, time: String, reason: String) {
        failures.add(Failure(payload.campaignId, time, reason))
    }
}
