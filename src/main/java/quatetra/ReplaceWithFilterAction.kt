/*
 * Passes messages, the collection's channel and a prebuilt EventSourceInfo to a handler's
 * onMessagesCleared; nothing here indexes the list.
 */
package quatetra

import app.callback.ChannelEventsHandler
import app.message.BaseMessage
import kotlin.jvm.functions.Function1

class ReplaceWithFilterAction(
    private val source: EventSourceInfo,
    private val col: MessageCollection,
    private val messages: List<BaseMessage>

) : Function1<ChannelEventsHandler, Unit> {
    override fun invoke(it: ChannelEventsHandler) {
        it.onMessagesCleared(source, col.channel, messages)
    }
}
