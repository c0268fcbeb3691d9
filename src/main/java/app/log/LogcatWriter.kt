/*
 * Writes log entries to Android's Logcat in chunks of at most 2000 characters, returning the sum
 * of the Log calls' return values; an empty message writes nothing and returns 0.
 */
package app.log

import android.util.Log
import java.util.Locale
import kotlin.math.min

class LogcatWriter : LogWriter {
    override fun write(level: LogLevel, tag: String, msg: String): Int {
        var rc = 0
        var ordinal = 0
        var idx = 0
        while (idx < msg.length) {
            // A 4500-character message yields chunks of 2000, 2000 and 500 with ordinals 0, 1, 2;
            // the last two start with Cont(1) and Cont(2).
            val substrlen = min(msg.length - idx, 2000);
            rc += LogcatWriter.printChunk(level, tag, msg, idx, substrlen, ordinal)
            idx += substrlen
            ++ordinal
        }
        return rc
    }

    companion object {
        private fun printChunk(level: LogLevel, tag: String, msg: String, idx: Int, len: Int, ordinal: Int): Int {
            val msgsb = StringBuilder()
            if (ordinal > 0) {
                msgsb.append(String.format(Locale.US, "Cont(%d) ", ordinal))
            }
            msgsb.append(msg.substring(idx, idx + len))
            // DEV and INTERNAL share Log.d; NONE is the only level left for the else branch, which
            // throws.
            return when (level) {
                LogLevel.VERBOSE -> Log.v(tag, msgsb.toString())
                LogLevel.DEBUG,
                LogLevel.DEV,
                LogLevel.INTERNAL -> Log.d(tag, msgsb.toString())
                LogLevel.INFO -> Log.i(tag, msgsb.toString())
                LogLevel.WARN -> Log.w(tag, msgsb.toString())
                LogLevel.ERROR -> Log.e(tag, msgsb.toString())
                else -> throw IllegalArgumentException(
                    String.format(
                        "unexpected level %s in print.",
                        level
                    )
                )
            }
        }
    }
}
