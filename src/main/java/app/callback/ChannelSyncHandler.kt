/*
 * Sync callback for updated channels and deleted channel URLs; onError is empty by default, so
 * only onChannelsUpdated must be implemented.
 */
package app.callback

import app.error2.SendbirdException
import channel.GroupChannel

interface ChannelSyncHandler {
    fun onError(e: SendbirdException) {
    }

    fun onChannelsUpdated(
        updatedChannels: List<GroupChannel>,
        deletedChannelUrls: List<String>,
        token: String?,
        hasMore: Boolean
    )
}
