/*
 * The local cache's group channel operations: bulk upsert, delete by channel URL, a full fetch,
 * and the latest channel for an ordering.
 */
package app.database

import app.chat.filter.ChannelOrder
import channel.GroupChannel

/** The local cache's group channels (app.broadcast.GroupChannelDaoImpl). */
interface ChannelDao : Clearable {
    fun upsertAll(channels: Collection<GroupChannel>): Boolean
    fun deleteAll(channelUrls: List<String>): Int
    fun fetchAll(): List<GroupChannel>
    fun getLatestChannel(order: ChannelOrder): GroupChannel?
}
