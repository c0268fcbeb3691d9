/*
 * Reports a given GroupChannel to a handler's onChannelStateChanged, wrapping the event source in
 * a fresh GroupChannelContext on each call.
 */
package quatetra

import app.callback.ChannelEventsHandler
import channel.GroupChannel
import kotlin.jvm.functions.Function1

class UpdateChannelAction(private val channelContext: CollectionEventSource, private val channel : GroupChannel) : Function1<ChannelEventsHandler,Unit> {
    override fun invoke(it: ChannelEventsHandler) {
        it.onChannelStateChanged(GroupChannelContext(channelContext), channel)
    }
}
