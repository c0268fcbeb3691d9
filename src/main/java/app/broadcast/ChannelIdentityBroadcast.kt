/*
 * When invoked with a handler, reports the held channel's URL and type through onChannelDeleted.
 */
package app.broadcast

import app.callback.ChannelHandler

class ChannelIdentityBroadcast(
    private val holder: ChannelStatusHolder
) : (ChannelHandler) -> Unit {

    override fun invoke(broadcast: ChannelHandler) {
        broadcast.onChannelDeleted(holder.channelUrl, holder.channelType)
    }
}
