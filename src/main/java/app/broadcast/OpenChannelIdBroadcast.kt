package app.broadcast

import channel.BaseChannel
import app.callback.OpenChannelEventHandler

class OpenChannelIdBroadcast(
    private val channel: BaseChannel
) : (OpenChannelEventHandler) -> Unit {

    override fun invoke(broadcastOpenChannel: OpenChannelEventHandler) {
        // Builds a new one-element list around the channel on every call.
        broadcastOpenChannel.onOpenChannelsChanged(listOf(channel))
    }
}
