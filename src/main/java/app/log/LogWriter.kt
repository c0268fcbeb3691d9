/*
 * Sink contract; Logger hands each dispatched entry to every registered writer.
 */
package app.log

interface LogWriter {
    fun write(level: LogLevel, tag: String, msg: String): Int
}
