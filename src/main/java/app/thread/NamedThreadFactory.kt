/*
 * Lets the default JDK factory build each thread, then renames it prefix-N, with N counting up
 * from 0 for each factory instance.
 */
package app.thread

import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class NamedThreadFactory(val prefix: String) : ThreadFactory {
    private val delegate = Executors.defaultThreadFactory()
    /**
     * getAndIncrement gives concurrent callers distinct numbers, so the first thread is prefix-0
     * and the next prefix-1.
     */
    private val threadCounter = AtomicInteger(0)
    override fun newThread(r: Runnable): Thread = delegate.newThread(r).apply {
        name = "$prefix-${threadCounter.getAndIncrement()}"
    }
}
