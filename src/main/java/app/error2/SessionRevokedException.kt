/*
 * Uses code 400310, the value that SendbirdException.isSessionRevoked() checks for.
 */
package app.error2

class SessionRevokedException(
    additionalMessage: String,
    throwable: Throwable? = null
) : SendbirdException(
    "Session had been revoked. $additionalMessage", throwable, 400310
)
