package app.task

import logging.MoLogger
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The campaign SDK's background queue: tasks, listeners and runnables run one after another on
 * one thread, off the caller's.
 */
class Dispatcher private constructor() {

    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    fun submit(task: Task) {
        executor.execute {
            try {
                MoLogger.verbose("Core_TaskDispatcher submit() : running ${task.name}")
                task.execute()
            } catch (e: Exception) {
                MoLogger.error("Core_TaskDispatcher submit() : ${task.name} ", e)
            }
        }
    }

    fun execute(runnable: Runnable) {
        executor.execute(runnable)
    }

    companion object {
        private val instance = Dispatcher()

        @JvmStatic
        fun getInstance(): Dispatcher = instance
    }
}
