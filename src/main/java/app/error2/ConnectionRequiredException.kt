/*
 * Signals that a connection must be made first, under the fixed code 800101.
 */
package app.error2

class ConnectionRequiredException(
    additionalMessage: String,
    throwable: Throwable? = null
) : SendbirdException(
    "Connection must be made. $additionalMessage", throwable, 800101
)
