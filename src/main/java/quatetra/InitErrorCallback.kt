/*
 * Fails a MessageSyncHandler for an already-initialized collection with a null result and error
 * code 800100.
 */
package quatetra

import app.callback.MessageSyncHandler
import app.error2.SendbirdException
import kotlin.jvm.functions.Function1

object InitErrorCallback : Function1<MessageSyncHandler, Unit> {
    override fun invoke(messageSyncHandler: MessageSyncHandler) {
        // onResult runs first, then onSynced, and each receives its own exception.
        messageSyncHandler.onResult(null, SendbirdException("MessageCollection is already initialized.", 800100))
        messageSyncHandler.onSynced(null, SendbirdException("MessageCollection is already initialized.", 800100))
    }
}
