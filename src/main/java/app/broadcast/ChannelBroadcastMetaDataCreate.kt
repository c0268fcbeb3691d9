/*
 * Wraps a channel and a counter map as a function over ChannelHandler; invoking it passes both
 * unchanged to the handler's onMetaCountersUpdated.
 */
package app.broadcast

import app.callback.ChannelHandler
import channel.BaseChannel

class ChannelBroadcastMetaDataCreate(
    private val channel: BaseChannel,
    private val counters: Map<String, Int>
) : (ChannelHandler) -> Unit {

    override fun invoke(handler: ChannelHandler) {
        onBroadcast(handler)
    }

    private fun onBroadcast(handler: ChannelHandler) {
        handler.onMetaCountersUpdated(channel, counters)
    }

}
