/*
 * Fails a MessageSyncHandler for an already-initialized collection, passing a null result and
 * error code 800100.
 */
package quatetra

import app.callback.MessageSyncHandler
import app.error2.SendbirdException
import kotlin.jvm.functions.Function1

object AlreadyInitializedErrorCallback : Function1<MessageSyncHandler, Unit> {
    override fun invoke(messageSyncHandler: MessageSyncHandler) {
        // onResult fires before onSynced, and each call gets its own exception instance.
        messageSyncHandler.onResult(null, SendbirdException("MessageCollection is already initialized.", 800100))
        messageSyncHandler.onSynced(null, SendbirdException("MessageCollection is already initialized.", 800100))
    }
}
