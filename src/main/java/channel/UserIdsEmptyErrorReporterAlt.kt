/*
 * Reports an empty userIds by logging a warning and passing a new InvalidArgumentsException to
 * onError; reportFailure is public, so callers may skip invoke.
 */
package channel

import app.callback.ErrorHandler
import app.error2.InvalidArgumentsException
import app.log.Logger

internal object UserIdsEmptyErrorReporterAlt : Function1<ErrorHandler, Unit> {
    fun reportFailure(callback: ErrorHandler) {
        val ex = InvalidArgumentsException("userIds is empty.")
        Logger.warnDefault(ex.message)
        callback.onError(ex)
    }

    override fun invoke(p1: ErrorHandler) = reportFailure(p1)
}
