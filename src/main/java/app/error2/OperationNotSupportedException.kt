/*
 * Marks an unsupported operation with code 800111, and any cause's code is ignored.
 */
package app.error2

class OperationNotSupportedException(additionalMessage: String, throwable: Throwable? = null) :
    SendbirdException("Operation not supported. $additionalMessage", throwable, 800111)
