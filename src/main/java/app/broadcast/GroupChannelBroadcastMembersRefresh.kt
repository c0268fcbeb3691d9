/*
 * Wraps one channel; invoking it passes a single-element list to onGroupChannelsChanged. The list
 * cast is unchecked under erasure, so the element type is not verified when the cast runs.
 */
package app.broadcast

import app.callback.ChannelEventHandler
import channel.BaseChannel
import channel.GroupChannel

class GroupChannelBroadcastMembersRefresh(
    private val channel: BaseChannel,
) : (ChannelEventHandler) -> Unit {

    override fun invoke(handler: ChannelEventHandler) {
        onBroadcastGroupChannel(handler)
    }

    @Suppress("UNCHECKED_CAST")
    private fun onBroadcastGroupChannel(handler: ChannelEventHandler) {
        handler.onGroupChannelsChanged(listOf(channel) as List<GroupChannel>)
    }
}
