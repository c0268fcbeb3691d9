/*
 * Passes null to the handler's onError so that no error is reported; invoke just forwards to
 * notifySuccess.
 */
package channel

import app.callback.ErrorHandler

internal object NullResultCallback : Function1<ErrorHandler, Unit> {
    fun notifySuccess(callback: ErrorHandler) {
        callback.onError(null)
    }

    override fun invoke(p1: ErrorHandler) = notifySuccess(p1)
}
