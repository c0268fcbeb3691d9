package app.core3

import java.util.concurrent.atomic.AtomicLong

/** The latest of the timestamps it was given (changelog results' latestUpdatedTs). */
class TimestampStore(initial: Long) {
    private val latest = AtomicLong(initial)

    fun update(ts: Long) {
        latest.accumulateAndGet(ts) { a, b -> maxOf(a, b) }
    }

    fun get(): Long = latest.get()
}
