/*
 * Rejects bad arguments with code 800110, and throwable, if given, becomes the cause.
 */
package app.error2

class InvalidArgumentsException(additionalMessage: String, throwable: Throwable? = null) :
    SendbirdException("Invalid arguments. $additionalMessage", throwable, 800110)
