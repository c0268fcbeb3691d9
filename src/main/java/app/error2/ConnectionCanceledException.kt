/*
 * Reports a canceled connection with the fixed code 800102, so a cause's code is never inherited.
 */
package app.error2

class ConnectionCanceledException(
    additionalMessage: String,
    throwable: Throwable? = null
) : SendbirdException(
    "Connection has been canceled. $additionalMessage", throwable, 800102
)
