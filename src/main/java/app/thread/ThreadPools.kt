package app.thread

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object ThreadPools {
    /**
     * Creates a cached thread pool whose threads are named with the given prefix.
     */
    fun newCachedExecutor(threadNamePrefix: String): ExecutorService {
        // Threads are created on demand and reused. Idle threads are dropped after the JDK's
        // keep-alive, and the pool has no upper bound.
        return Executors.newCachedThreadPool(NamedThreadFactory(threadNamePrefix))
    }

    /**
     * Creates a fixed thread pool whose threads are named with the given prefix.
     */
    fun newFixedExecutor(nThreads: Int, threadNamePrefix: String): ExecutorService {
        // Exactly nThreads threads are used. A non-positive nThreads makes the JDK throw
        // IllegalArgumentException.
        return Executors.newFixedThreadPool(nThreads, NamedThreadFactory(threadNamePrefix))
    }

    /**
     * Creates a single-thread executor whose thread is named with the given prefix.
     */
    fun newSingleExecutor(threadNamePrefix: String): ExecutorService {
        // Tasks run one at a time in submission order.
        return Executors.newSingleThreadExecutor(NamedThreadFactory(threadNamePrefix))
    }

    /**
     * Creates a single-thread scheduled executor whose thread is named with the given prefix.
     */
    fun newSingleScheduledExecutor(threadNamePrefix: String): ScheduledExecutorService {
        // All scheduled tasks share one thread, so a long task delays later ones.
        return Executors.newSingleThreadScheduledExecutor(NamedThreadFactory(threadNamePrefix))
    }
}
