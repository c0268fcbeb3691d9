package app.events

import app.core3.isActive
import app.log.Logger
import app.thread.ThreadPools
import command.Command
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

/**
 * Each listener gets its own single-thread executor, so it receives commands in broadcast order
 * and one at a time, and a slow listener does not delay the others.
 */
class EventDispatcher {
    private val listenerExecutors = ConcurrentHashMap<EventListener, ExecutorService>()

    /**
     * It broadcast data command to event listeners excluding the [exclude] listener
     * with [isBlocking] and [timeoutInMillis] parameters.
     * [isBlocking] is for wait for completion handler of every notified listener.
     * However, [timeoutInMillis] is only valid when [isBlocking] is true.
     * @return A boolean flag whether completed all listeners in time or not.
     */
    fun broadcast(
        command: Command,
        exclude: EventListener? = null,
        isBlocking: Boolean = false,
        timeoutInMillis: Long = TimeUnit.SECONDS.toMillis(10L)
    ): Boolean {
        // The snapshot is taken under the same lock as add and remove, so later changes do not
        // alter who is notified or counted. The exclusion compares by reference.
        val listenerSnapshot = synchronized(listenerExecutors) {
            LinkedHashMap<EventListener, ExecutorService>().apply {
                listenerExecutors.forEach {
                    if (it.key !== exclude) {
                        put(it.key, it.value)
                    }
                }
            }
        }

        // In non-blocking mode the count is zero, so await returns true at once. In blocking mode
        // there is one count per snapshot entry, and each listener must call its completion
        // handler or the wait runs to the timeout and returns false.
        val latch = CountDownLatch(if (isBlocking) listenerSnapshot.size else 0)

        listenerSnapshot.forEach {
            // A listener whose executor fails isActive is counted down here, so it cannot hold up
            // a blocking wait.
            if (it.value.isActive()) {
                it.value.execute { runCommandOnListener(it, command, latch) }
            } else {
                latch.countDown()
            }
        }

        return try {
            latch.await(timeoutInMillis, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            // An interrupted wait is logged and reported as not completed.
            Logger.devThrowableDefault(e)
            false
        }
    }

    private fun runCommandOnListener(
        entry: Map.Entry<EventListener, ExecutorService>,
        command: Command,
        latch: CountDownLatch
    ) {
        entry.key.handleCommand(command) {
            latch.countDown()
        }
    }

    fun addListener(eventListener: EventListener) {
        // Re-adding a listener that is already present keeps its existing executor and any queued
        // commands.
        if (listenerExecutors.containsKey(eventListener)) return
        synchronized(listenerExecutors) {
            listenerExecutors[eventListener] = ThreadPools.newSingleExecutor("el-" + eventListener)
        }
    }

    fun removeListener(eventListener: EventListener) {
        synchronized(listenerExecutors) {
            // Shutting down still runs commands already queued for this listener. It is left out
            // of every later broadcast.
            listenerExecutors.remove(eventListener)?.let {
                if (!it.isShutdown) {
                    it.shutdown()
                }
            }
        }
    }
}
