/*
 * Passes a message batch and the collection's channel to a handler's onMessagesCleared callback.
 */
package quatetra

import app.callback.ChannelEventsHandler
import app.message.BaseMessage
import kotlin.jvm.functions.Function1

class ReplaceMessagesAction(
    private val source: CollectionEventSource,
    private val messages: List<BaseMessage>,
    private val col: MessageCollection
) : Function1<ChannelEventsHandler,Unit> {
    override fun invoke(it : ChannelEventsHandler) {
        // An empty list throws here, because the first message's sendingStatus labels the batch.
        it.onMessagesCleared(EventSourceInfo(source, messages[0].sendingStatus), col.channel, messages)
    }
}
