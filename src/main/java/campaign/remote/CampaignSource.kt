/*
 * Declares a single server fetch that turns a timed request into a snapshot state.
 */
package campaign.remote

import state.SnapshotState
import state.TimedState

interface CampaignSource {
    fun fetchCampaignsFromServer(request: TimedState): SnapshotState
}
