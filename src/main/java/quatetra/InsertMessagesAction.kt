/*
 * Forwards messages and the collection's channel to a handler's onMembersRemoved using a prebuilt
 * EventSourceInfo, so an empty list is accepted.
 */
package quatetra

import app.callback.ChannelEventsHandler
import app.message.BaseMessage
import kotlin.jvm.functions.Function1

class InsertMessagesAction(
    private val source: EventSourceInfo,
    private val col : MessageCollection,
    private val messages: List<BaseMessage>
) : Function1<ChannelEventsHandler,Unit> {
    override fun invoke(it : ChannelEventsHandler) {
        it.onMembersRemoved(source, col.channel, messages)
    }
}
