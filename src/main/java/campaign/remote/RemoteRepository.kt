/*
 * Fetches campaigns through an API client and converts the raw result into a snapshot state with a
 * response parser.
 */
package campaign.remote

import logging.MoLogger
import state.SnapshotState
import state.TimedState

class RemoteRepository: CampaignSource {

    private val requestBuilder = CampaignApiClient()
    private val responseParser = CampaignResponseParser()

    private val tag = "PushAmp_3.2.00_RemoteRepository"

    override fun fetchCampaignsFromServer(param: TimedState): SnapshotState {
        MoLogger.verbose(tag + " fetchCampaignsFromServer() : Will fetch campaigns from server.")
        // Neither step is guarded here, so any exception from the client or the parser reaches the
        // caller.
        val request = requestBuilder.fetchCampaigns(param)
        val r = responseParser.parseSyncResponse(request)
        return r
    }

}
