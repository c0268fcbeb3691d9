/*
 * Wraps a missing command ack as a SendbirdException with code 800180, after the fixed prefix.
 */
package app.error2

class CommandNoAckException(additionalMessage: String, throwable: Throwable? = null) :
    SendbirdException("Command received no ack. $additionalMessage", throwable, 800180)
