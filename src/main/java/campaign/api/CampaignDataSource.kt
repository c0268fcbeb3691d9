/*
 * Declares the two campaign calls, sync and user-in-segment check, each returning a parsed
 * response.
 */
package campaign.api

import inapp.sync.SyncRequest
import inapp.sync.SyncResponse
import inapp.sync.UisRequest
import inapp.sync.UisResponse

internal interface CampaignDataSource {

    fun sync(syncRequest: SyncRequest): SyncResponse

    fun checkUserInSegment(uisRequest: UisRequest): UisResponse

}
