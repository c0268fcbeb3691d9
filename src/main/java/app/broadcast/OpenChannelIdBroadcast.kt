/*
 * When invoked, wraps the single captured open channel in a one-element list for
 * onOpenChannelsChanged.
 */
package app.broadcast

import channel.OpenChannel
import app.callback.OpenChannelEventHandler

class OpenChannelIdBroadcast(
    private val channel: OpenChannel
) : (OpenChannelEventHandler) -> Unit {

    override fun invoke(broadcastOpenChannel: OpenChannelEventHandler) {
        broadcastOpenChannel.onOpenChannelsChanged(listOf(channel))
    }
}
