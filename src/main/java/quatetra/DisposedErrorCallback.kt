/*
 * Fails a MessageSyncHandler once the collection is disposed, passing a null result and error code
 * 800600.
 */
package quatetra

import app.callback.MessageSyncHandler
import app.error2.SendbirdException
import kotlin.jvm.functions.Function1

object DisposedErrorCallback : Function1<MessageSyncHandler, Unit> {
    override fun invoke(messageSyncHandler: MessageSyncHandler) {
        // onResult is called before onSynced, each with a new exception.
        messageSyncHandler.onResult(null, SendbirdException("Collection has been disposed.", 800600))
        messageSyncHandler.onSynced(null, SendbirdException("Collection has been disposed.", 800600))
    }
}
