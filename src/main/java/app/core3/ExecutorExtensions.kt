/*
 * Guards task submission on executors: scheduleIfActive and submitIfActive hand a task on only
 * while isActive reports the executor neither shut down nor terminated, and otherwise return null
 * without running it.
 */
package app.core3

import app.log.Logger
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

fun ExecutorService.isActive(): Boolean {
    Logger.devfDefault("isEnabled $this: shutdown=${isShutdown()}, terminated=${isTerminated()}")
    return !isShutdown() && !isTerminated()
}

fun <T> ScheduledTaskExecutor.scheduleIfActive(task: Callable<T>, delay: Long, unit: TimeUnit): Future<T>? {
    return if (isActive()) {
        schedule(task, delay, unit)
    } else {
        null
    }
}

fun <T> TaskExecutor.submitIfActive(task: Callable<T>): Future<T>? {
    return if (isActive()) {
        submit(task)
    } else {
        null
    }
}
