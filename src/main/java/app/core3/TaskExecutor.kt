package app.core3

import app.error2.SendbirdException
import app.thread.ThreadPools
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/** An executor that remembers its tasks' futures, so that [clear] can cancel those not done. */
open class TaskExecutor(private val executor: ExecutorService) : ExecutorService by executor {
    protected val futures = ConcurrentLinkedQueue<Future<*>>()

    val isActive: Boolean
        get() = !isShutdown && !isTerminated

    override fun <T> submit(task: Callable<T>): Future<T> =
        executor.submit(task).also { remember(it) }

    fun clear(interrupt: Boolean) {
        futures.forEach { it.cancel(interrupt) }
        futures.clear()
    }

    protected fun remember(future: Future<*>) {
        futures.removeAll { it.isDone }
        futures.add(future)
    }

    companion object {
        fun create(name: String): TaskExecutor = TaskExecutor(ThreadPools.newSingleExecutor(name))
    }
}

/** A TaskExecutor whose tasks can also run after a delay. */
open class ScheduledTaskExecutor(private val scheduled: ScheduledExecutorService) : TaskExecutor(scheduled) {
    fun <T> schedule(task: Callable<T>, delay: Long, unit: TimeUnit): Future<T> =
        scheduled.schedule(task, delay, unit).also { remember(it) }
}

/** Runs jobs one at a time and hands back their futures (app.session.SessionRefresher). */
class FutureResults(private val executor: TaskExecutor) {
    fun <T> submit(task: Callable<T>): Future<T> = executor.submit(Callable {
        if (task !is Task<T>) return@Callable task.call()
        val result = try {
            task.call()
        } catch (e: SendbirdException) {
            task.onResult(null, e)
            throw e
        }
        task.onResult(result, null)
        result
    })

    fun cancel(interrupt: Boolean) = executor.clear(interrupt)

    fun shutdown() = executor.shutdown()
}

/** A job of FutureResults: [call] does the work, then [onResult] gets its result or error. */
abstract class Task<T> : Callable<T> {
    open fun onResult(result: T?, error: SendbirdException?) {}
}
