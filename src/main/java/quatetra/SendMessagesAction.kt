/*
 * Hands the backing list, the collection's channel and a prebuilt EventSourceInfo to a handler's
 * onMembersAdded, reading col.channel only when invoked.
 */
package quatetra

import app.callback.ChannelEventsHandler
import app.message.BaseMessage
import kotlin.jvm.functions.Function1

class SendMessagesAction(
    private val eventSourceInfo: EventSourceInfo,
    private val col: MessageCollection,
    private val backingList: List<BaseMessage>,
) : Function1<ChannelEventsHandler, Unit> {
    override fun invoke(it: ChannelEventsHandler) {
        it.onMembersAdded(eventSourceInfo, col.channel, backingList)
    }
}
