/*
 * Wraps a list of open channels; invoking it with an OpenChannelEventHandler passes that list
 * unchanged to onOpenChannelsChanged.
 */
package app.broadcast

import app.callback.OpenChannelEventHandler
import channel.OpenChannel

class OpenChannelBroadcastList(
    private val channels: List<OpenChannel>
) : (OpenChannelEventHandler) -> Unit {

    override fun invoke(handler: OpenChannelEventHandler) {
        onBroadcastOpenChannel(handler)
    }

    private fun onBroadcastOpenChannel(handler: OpenChannelEventHandler) {
        handler.onOpenChannelsChanged(channels)
    }

}
