/*
 * Reports a closed connection as code 800200, with the fixed prefix placed before
 * additionalMessage.
 */
package app.error2

class ConnectionClosedException(additionalMessage: String, throwable: Throwable? = null) :
    SendbirdException("Connection closed. $additionalMessage", throwable, 800200)
