/*
 * When invoked, passes the captured channel and the report command's body to the handler's
 * onReactionUpdated.
 */
package app.broadcast

import channel.BaseChannel
import chat.command.ReportCommand
import app.callback.ChannelHandler

class MemberValueBroadcastP(
    private val channel: BaseChannel,
    private val command: ReportCommand
) : (ChannelHandler) -> Unit {

    override fun invoke(broadcast: ChannelHandler) {
        broadcast.onReactionUpdated(channel, command.body)
    }
}
