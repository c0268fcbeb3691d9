/*
 * One remote log record: a type label, a time string and its message.
 */
package logging2

data class RemoteLog(
    val logType: String,
    val time: String,
    val logMessage: LogMessage
)
