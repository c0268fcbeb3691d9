/*
 * Wraps a list of group channels; invoking it with a ChannelEventHandler passes that list
 * unchanged to onGroupChannelsChanged.
 */
package app.broadcast

import app.callback.ChannelEventHandler
import channel.GroupChannel

class GroupChannelBroadcastMembersList(
    private val channels: List<GroupChannel>
) : (ChannelEventHandler) -> Unit {

    override fun invoke(handler: ChannelEventHandler) {
        onBroadcastGroupChannel(handler)
    }

    private fun onBroadcastGroupChannel(handler: ChannelEventHandler) {
        handler.onGroupChannelsChanged(channels)
    }

}
