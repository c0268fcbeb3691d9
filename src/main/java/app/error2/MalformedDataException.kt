/*
 * Reports malformed data under the fixed code 800130, with additionalMessage appended.
 */
package app.error2

class MalformedDataException(additionalMessage: String, throwable: Throwable? = null) :
    SendbirdException("Malformed data. $additionalMessage", throwable, 800130)
