/*
 * When invoked, passes the captured channel and string-to-string map unchanged to the handler's
 * onMetaDataCreated.
 */
package app.broadcast

import channel.BaseChannel
import app.callback.ChannelHandler

class StringMapBroadcastN(
    private val channel: BaseChannel,
    private val map: Map<String, String>
) : (ChannelHandler) -> Unit {

    override fun invoke(broadcast: ChannelHandler) {
        broadcast.onMetaDataCreated(channel, map)
    }
}
