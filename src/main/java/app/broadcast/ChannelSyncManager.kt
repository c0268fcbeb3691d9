/*
 * Declares the sync state a channel cache exposes: a completion flag, per-order running checks and
 * synced URLs, sync requests, reset and stop.
 */
package app.broadcast

import app.chat.filter.ChannelOrder
import app.chat.filter.GroupChannelListQuery

interface ChannelSyncManager {

    val isSyncCompleted: Boolean

    fun reset()

    fun stop()

    fun isSyncRunning(order: ChannelOrder): Boolean

    fun getSyncedChannelUrls(order: ChannelOrder): Set<String>

    fun requestSync(query: GroupChannelListQuery)

}
