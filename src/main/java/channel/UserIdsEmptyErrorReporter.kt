/*
 * On each invoke, creates an InvalidArgumentsException for an empty userIds, logs its message as a
 * warning, then passes it to the handler's onError.
 */
package channel

import app.callback.ErrorHandler
import app.error2.InvalidArgumentsException
import app.log.Logger

internal object UserIdsEmptyErrorReporter : Function1<ErrorHandler, Unit> {

    private fun reportFailure(callback: ErrorHandler) {
        val ex = InvalidArgumentsException("userIds is empty.")
        Logger.warnDefault(ex.message)
        callback.onError(ex)
    }

    override fun invoke(p1: ErrorHandler) = reportFailure(p1)
}
