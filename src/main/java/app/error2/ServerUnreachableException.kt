/*
 * Reports an unreachable server as code 800120, with additionalMessage after a fixed text.
 */
package app.error2

class ServerUnreachableException(additionalMessage: String, throwable: Throwable? = null) :
    SendbirdException("Server is unreachable. $additionalMessage", throwable, 800120)
