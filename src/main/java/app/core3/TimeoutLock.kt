package app.core3

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Thrown by TimeoutLock.await when no signal came in time. */
class LockTimeoutException : Exception()

/** A wait for one signal, at most [timeout] [unit]s ([name] names it in logs). */
class TimeoutLock(private val name: String, private val timeout: Long, private val unit: TimeUnit) {
    private val latch = CountDownLatch(1)

    @Throws(LockTimeoutException::class, InterruptedException::class)
    fun await() {
        if (!latch.await(timeout, unit)) throw LockTimeoutException()
    }

    fun signal() = latch.countDown()

    fun release() = latch.countDown()

    override fun toString(): String = "TimeoutLock($name)"
}
