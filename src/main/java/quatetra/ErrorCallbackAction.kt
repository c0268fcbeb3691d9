/*
 * Delivers one stored SendbirdException to a ChannelKeysHandler's onResult with a null result,
 * reusing it on every call.
 */
package quatetra

import app.callback.ChannelKeysHandler
import app.error2.SendbirdException
import kotlin.jvm.functions.Function1

class ErrorCallbackAction(
    private val error: SendbirdException
) : Function1<ChannelKeysHandler, Unit> {
    override fun invoke(channelKeysHandler: ChannelKeysHandler) {
        channelKeysHandler.onResult(null, error)
    }
}
