/*
 * SYEV command that wraps its parsed JSON in a ChannelStatusHolder at construction.
 */
package chat.command

import app.ClientContext
import app.broadcast.ChannelState
import app.broadcast.ChannelStatusHolder
import command.CommandType

class SyncEventCommand(context: ClientContext, payload: String) :
    BaseCommand(CommandType.SYEV, payload) {
    val event: ChannelStatusHolder = ChannelStatusHolder(context, json)

    /**
     * Channel deletion events need no acknowledgement; every other state, read on each access,
     * requires one.
     */
    override val isAckRequired: Boolean
        get() = event.state != ChannelState.CHANNEL_DELETED
}
