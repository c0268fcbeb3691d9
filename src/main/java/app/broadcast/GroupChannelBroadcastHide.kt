/*
 * Wraps a channel for ChannelEventHandler; invoking it casts the channel to GroupChannel and calls
 * onChannelExited, so any other channel type throws ClassCastException.
 */
package app.broadcast

import app.callback.ChannelEventHandler
import channel.BaseChannel
import channel.GroupChannel

class GroupChannelBroadcastHide(
    private val channel: BaseChannel
) : (ChannelEventHandler) -> Unit {

    override fun invoke(handler: ChannelEventHandler) {
        onBroadcastGroupChannel(handler)
    }

    private fun onBroadcastGroupChannel(handler: ChannelEventHandler) {
        handler.onChannelExited(channel = channel as GroupChannel)
    }

}
