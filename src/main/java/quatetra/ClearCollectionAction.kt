/*
 * Stateless action that asks a ChannelEventsHandler to reset via onReset, so one shared object
 * suffices.
 */
package quatetra

import app.callback.ChannelEventsHandler
import kotlin.jvm.functions.Function1

object ClearCollectionAction : Function1<ChannelEventsHandler, Unit> {
    override fun invoke(channelUrlEventsHandler: ChannelEventsHandler) {
        channelUrlEventsHandler.onReset()
    }
}
