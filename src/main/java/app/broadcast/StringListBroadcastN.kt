/*
 * When invoked, passes the captured channel and list of strings unchanged to the handler's
 * onMetaCountersCreated.
 */
package app.broadcast

import channel.BaseChannel
import app.callback.ChannelHandler

class StringListBroadcastN(
    private val channel: BaseChannel,
    private val list: List<String>
) : (ChannelHandler) -> Unit {

    override fun invoke(broadcast: ChannelHandler) {
        broadcast.onMetaCountersCreated(channel, list)
    }
}
