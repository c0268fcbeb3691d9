/*
 * Wraps upload and result callbacks so each call is forwarded, with unchanged arguments, through
 * dispatchIfNotNull instead of straight to the listener. The returned wrapper is what callers
 * register, and the original listener is only reached through that dispatch, for progress and
 * result events alike.
 */
package app.core3

import app.callback.ExtendedStateHandler
import app.error2.SendbirdException
import app.message.FileMessage

fun wrapOnMainThread(original: app.callback.StateHandler): app.callback.StateHandler {
    // The handler is a lambda that defers to dispatchResult, so its result path matches that of
    // the progress-capable wrappers below.
    return app.callback.StateHandler { message, e -> dispatchResult(original, message, e) }
}

fun wrapProgressListener(listener: ExtendedStateHandler): ExtendedStateHandler {
    return object : ExtendedStateHandler {
        override fun onProgress(current: Int, max: Int, initial: Int) {
            dispatchIfNotNull(listener) { lis -> lis.onProgress(current, max, initial) }
        }

        override fun onResult(message: FileMessage?, e: SendbirdException?) {
            dispatchIfNotNull(listener) { lis -> lis.onResult(message, e) }
        }
    }
}

fun wrapUploadListener(listener: app.callback.ProgressHandler): app.callback.ProgressHandler {
    return object : app.callback.ProgressHandler {
        override fun onProgress(requestId: String?, current: Int, max: Int, incr: Int) {
            dispatchIfNotNull(listener) { lis -> lis.onProgress(requestId, current, max, incr) }
        }

        override fun onResult(message: FileMessage?, e: SendbirdException?) {
            dispatchIfNotNull(listener) { lis -> lis.onResult(message, e) }
        }
    }
}

private fun dispatchResult(original: app.callback.StateHandler, message: FileMessage?, e: SendbirdException?) {
    dispatchIfNotNull(original) { lis -> lis.onResult(message, e) }
}
