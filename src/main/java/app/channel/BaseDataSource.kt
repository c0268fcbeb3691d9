/*
 * Runs database jobs against a DAO supplied by a subclass, and returns a caller-given default
 * whenever a job cannot or should not run. queryDb and addDbJob run a job only while local caching
 * is on, the user is not logged out and the database is open; the forced variants need only an
 * open database. A job is either submitted to a single-thread executor and awaited, or run on the
 * calling thread. Any exception thrown by a job is caught in runJob, which turns local caching off
 * and may clear cached data.
 */
package app.channel

import android.util.Log
import app.ClientContext
import app.database.Clearable
import app.error2.SendbirdException
import app.log.Logger
import app.sendbird.main.SendbirdChat
import app.thread.ThreadPools
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService

public abstract class BaseDataSource<Dao : Clearable>(
    private val context: ClientContext,
    private val database: DbManager,
) {
    /**
     * One thread means submitted jobs run one at a time in submission order, and each caller
     * blocks on get() until its own job is done.
     */
    private val executor: ExecutorService = ThreadPools.newSingleExecutor("bds-db")

    abstract val settings: ClientContext

    abstract val dao: Dao?

    fun <T> queryDb(defaultValue: T?, job: Job<Dao, T>): T? = addDbJob(defaultValue, false, job)

    /**
     * When caching is off, the user is logged out or the database is closed, no job runs and
     * defaultValue comes back unchanged.
     */
    fun <T> addDbJob(defaultValue: T?, workerThread: Boolean, job: Job<Dao, T>): T? {
        Logger.devfDefault("BaseDataSource::addDbJob(). useCaching: ${settings.isUseLocalCache}, currentUser: ${settings.user}, db opened: ${getDatabase().isOpen}")

        if (settings.isUseLocalCache && !settings.isLoggedOut && getDatabase().isOpen) {
            if (workerThread) {
                try {
                    return executor.submit(Callable { runJob(job, defaultValue) }).get()
                } catch (e: Throwable) {
                    Logger.devThrowableDefault(e)
                }
            }
            // Falls back to running the job on the calling thread.
            return runJob(job, defaultValue)
        }
        return defaultValue
    }

    /**
     * Same flow as addDbJob, but the caching and logout settings are ignored and only an open
     * database is required.
     */
    fun <T> addDbJobForced2(defaultValue: T?, workerThread: Boolean, job: Job<Dao, T>): T? {
        Logger.devfDefault("BaseDataSource::addDbJobForced(). db opened: ${getDatabase().isOpen}")
        if (!getDatabase().isOpen) {
            return defaultValue
        }
        if (workerThread) {
            try {
                return executor.submit(Callable { runJob(job, defaultValue) }).get()
            } catch (e: Throwable) {
                Logger.devThrowableDefault(e)
            }
        }
        // Falls back to running the job on the calling thread.
        return runJob(job, defaultValue)
    }

    /**
     * A forced job on the worker thread; with [closeRepository] the database is closed after it
     * (clearing the cache drops the database).
     */
    fun <T> addDbJobForced(defaultValue: T, closeRepository: Boolean, job: Job<Dao, T>): T {
        // A null from the job path is replaced by defaultValue, so the non-null T is kept; the
        // close happens only after the worker job has finished, because get() blocks.
        val result = addDbJobForced2(defaultValue, true, job) ?: defaultValue
        if (closeRepository) getDatabase().close()
        return result
    }

    @Synchronized
    fun disableLocalCache(e: Throwable) {
        Logger.warnfDefault("++ Changing to useLocalCache=false mode from exception:\n%s", Log.getStackTraceString(e))
        // Cached data is cleared only when compareAndSetUseLocalCache returns true, and
        // @Synchronized keeps concurrent failures from interleaving here.
        if (settings.compareAndSetUseLocalCache(false)) {
            Logger.devfDefault("clearing cached data")
            SendbirdChat.clearCachedData(settings.applicationContext) { logClearResult(it) }
        }
    }

    private fun logClearResult(e: SendbirdException?) = Logger.devfDefault("++ clearing cached data finished. e : ${Log.getStackTraceString(e)}")

    /**
     * A null dao or a null job result leaves defaultValue as the answer, so a job that returns
     * null with a default of 0 yields 0. Exceptions never leave this method; they go to
     * disableLocalCache instead.
     */
    fun <T> runJob(job: Job<Dao, T>, defaultValue: T?): T? {
        var res: T? = defaultValue
        try {
            dao?.let {
                job.run(it)?.let { rs ->
                    res = rs
                }
            }
        } catch (e: Throwable) {
            disableLocalCache(e)
        }
        return res
    }

    abstract fun getDatabase(): DbManager

    fun interface Job<Dao, R> {
        fun run(dao: Dao): R
    }
}
