/*
 * Defines the contract for a channel store. It covers lookup by URL or by order, upserting and
 * deleting, cache clearing and purging, and readiness. Listener registration for ChannelListener
 * comes from ListenerRegistry.
 */
package app.channel

import channel.BaseChannel
import channel.GroupChannel
import app.chat.filter.ChannelOrder
import app.listener.ListenerRegistry

public interface ChannelDataSource: ListenerRegistry<ChannelListener> {

    public fun getAllChannels(): List<GroupChannel>

    public fun getChannelByUrl(channelUrl: String): BaseChannel?

    public fun deleteChannels(channelUrls: List<String>, keepMemCache: Boolean = false): Int

    public fun isChannelCached(channelUrl: String): Boolean

    public fun getChannelsByUrls(channelUrls: List<String>): List<GroupChannel>

    public fun getChannelByOrder(order: ChannelOrder): GroupChannel?

    public fun clear()

    public fun isReady(): Boolean

    public fun upsertChannels(channels: List<BaseChannel>, insertToDb: Boolean = true): List<BaseChannel>

    public fun upsertChannel(channel: BaseChannel, insertToDb: Boolean = true): BaseChannel

    public fun clearCache()

    public fun purgeGroupChannels(groupChannelUrls: List<String>)
}
