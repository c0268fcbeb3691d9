/*
 * Calls the handler's onError with null, passing no error; invoke lets the object serve as a
 * function value.
 */
package channel

import app.callback.ErrorHandler

internal object EmptyResultCallback : Function1<ErrorHandler, Unit> {

    fun notifySuccess(callback: ErrorHandler) {
        callback.onError(null)
    }

    override fun invoke(p1: ErrorHandler) = notifySuccess(p1)
}
