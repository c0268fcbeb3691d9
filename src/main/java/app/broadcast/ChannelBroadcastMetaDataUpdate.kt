/*
 * Wraps a channel and a counter map as a function over ChannelHandler; invoking it passes both
 * unchanged to the handler's onMetaCountersDeleted.
 */
package app.broadcast

import app.callback.ChannelHandler
import channel.BaseChannel

class ChannelBroadcastMetaDataUpdate(
    private val channel: BaseChannel,
    private val counters: Map<String, Int>
) : (ChannelHandler) -> Unit {

    override fun invoke(handler: ChannelHandler) {
        onBroadcast(handler)
    }

    private fun onBroadcast(handler: ChannelHandler) {
        handler.onMetaCountersDeleted(channel, counters)
    }

}
