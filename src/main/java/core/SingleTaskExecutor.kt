package core

import app.core3.ScheduledTaskExecutor
import app.thread.ThreadPools

/** One scheduled thread for stats sending (stats.StatsManager). */
object SingleTaskExecutor {
    fun create(name: String): ScheduledTaskExecutor = ScheduledTaskExecutor(ThreadPools.newSingleScheduledExecutor(name))
}
