/*
 * Pairs a log line's text with an error string that may be null.
 */
package logging2

data class LogMessage(
    val message: String,
    val errorString: String?
)
