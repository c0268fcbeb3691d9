/*
 * Forwards a message batch, with the collection's current channel, to a handler's onMembersRemoved
 * callback.
 */
package quatetra

import app.callback.ChannelEventsHandler
import app.message.BaseMessage
import kotlin.jvm.functions.Function1

class AppendMessagesAction(
    private val source: CollectionEventSource,
    private val messages: List<BaseMessage>,
    private val col : MessageCollection
) : Function1<ChannelEventsHandler, Unit> {
    override fun invoke(it : ChannelEventsHandler) {
        // Needs a non-empty list, because the first message's sendingStatus labels the whole
        // batch.
        it.onMembersRemoved(EventSourceInfo(source, messages[0].sendingStatus), col.channel, messages)
    }
}
