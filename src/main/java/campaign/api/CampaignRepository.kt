/*
 * Implements the data source by sending each request through ApiManager and passing the raw,
 * possibly null, response to one shared ResponseParser, so a null response becomes an unsuccessful
 * result.
 */
package campaign.api

import inapp.sync.SyncRequest
import inapp.sync.SyncResponse
import inapp.sync.UisRequest
import inapp.sync.UisResponse

internal class CampaignRepository constructor(val apiManager: ApiManager) :
    CampaignDataSource {

    val parser: ResponseParser = ResponseParser()

    override fun sync(syncRequest: SyncRequest): SyncResponse {
        return parser.parseSyncResponse(apiManager.syncCampaign(syncRequest))
    }

    override fun checkUserInSegment(uisRequest: UisRequest): UisResponse {
        return parser.parseUisResponse(apiManager.checkUserInSegment(uisRequest))
    }

}
