/*
 * Reports a removed channel by URL to a handler's onMemberLeft, wrapping the event source in a
 * GroupChannelContext.
 */
package quatetra

import app.callback.ChannelEventsHandler
import kotlin.jvm.functions.Function1

class DeleteChannelAction(
    private val channelContext: CollectionEventSource,
    private val channelUrl: String
) : Function1<ChannelEventsHandler, Unit> {
    override fun invoke(it: ChannelEventsHandler) {
        it.onMemberLeft(GroupChannelContext(channelContext), channelUrl)
    }
}
