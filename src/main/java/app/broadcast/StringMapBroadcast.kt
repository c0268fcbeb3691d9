/*
 * When invoked, passes the captured channel and string-to-string map unchanged to the handler's
 * onMetaDataUpdated.
 */
package app.broadcast

import channel.BaseChannel
import app.callback.ChannelHandler

class StringMapBroadcast(
    private val channel: BaseChannel,
    private val map: Map<String, String>
) : (ChannelHandler) -> Unit {

    override fun invoke(broadcast: ChannelHandler) {
        broadcast.onMetaDataUpdated(channel, map)
    }
}
