package changelog

import api.ChannelApi
import callback.ChangeLogsHandler
import app.error2.ApiException
import executor.CancelableExecutorService
import app.core3.CompletedFuture
import app.log.Logger
import params.ChannelChangeLogsParams
import threading.ExecutorFactory
import token.ChangeLogsTokenSource
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Pages through channel change logs on one background thread and hands each page to the handler.
 * The future yields the latest token, or null when the sync stops early.
 */
class ChannelChangeLogsSync(private val params: ChannelChangeLogsParams) {
    private var retryCount = 0
    /**
     * A single thread runs syncs one at a time, so retryCount is only touched from that thread.
     */
    private val executor = CancelableExecutorService(ExecutorFactory.newSingleThreadExecutor("c-clog"))

    fun dispose() {
        Logger.d("dispose")
        executor.shutdown()
    }

    fun sync(source: ChangeLogsTokenSource, handler: ChangeLogsHandler): Future<String?> {
        // Once disposed or disabled, this returns an already completed future and makes no
        // request.
        if (!executor.isEnabled()) {
            return CompletedFuture.of()
        }
        return executor.submit(Callable<String?> {
            // After MAX_RETRY_COUNT (3) restarts caused by invalid tokens, the error is reported
            // and the counter is reset so a later sync starts fresh.
            if (retryCount >= MAX_RETRY_COUNT) {
                Logger.d("exceeded max retry count")
                handler.onError(ApiException("Invalid token error exceeded max retry count", ERR_INVALID_TOKEN))
                retryCount = 0
                return@Callable null
            }
            val token = source.getToken()
            val updatedChannels = ArrayList<Any>()
            val deletedChannelUrls = ArrayList<String>()
            // The callbacks may run on another thread, so results go through atomics and are read
            // only after the latch releases.
            val error = AtomicReference<ApiException?>()
            val hasMoreRef = AtomicBoolean(true)
            val tokenRef = AtomicReference<String?>(token)
            try {
                Logger.d("++ changeLogs token=$token")
                if (token.isNullOrEmpty()) {
                    // Without a token, the first page is fetched by the default timestamp.
                    val defaultTimestamp = source.getDefaultTimestamp() ?: return@Callable null
                    Logger.d("++ changeLogs default timestamp=$defaultTimestamp")
                    // A non-positive timestamp returns the null or empty token unchanged, without
                    // fetching.
                    if (defaultTimestamp <= 0L) {
                        return@Callable tokenRef.get()
                    }
                    val lock = CountDownLatch(1)
                    ChannelApi.getChangeLogsByTimestamp(defaultTimestamp, params) { updated, deleted, hasMore, nextToken, e ->
                        try {
                            if (e != null) {
                                error.set(e)
                            } else {
                                tokenRef.set(nextToken)
                                hasMoreRef.set(hasMore)
                                if (updated != null) {
                                    updatedChannels.addAll(updated)
                                }
                                if (deleted != null) {
                                    deletedChannelUrls.addAll(deleted)
                                }
                            }
                        } finally {
                            // Counting down in finally releases the waiting thread even if
                            // collecting the page throws.
                            lock.countDown()
                        }
                    }
                    lock.await()
                    val e = error.get()
                    if (e != null) {
                        throw e
                    }
                    handler.onChangeLogsReceived(updatedChannels, deletedChannelUrls, tokenRef.get(), hasMoreRef.get())
                }
                // With a stored token the timestamp fetch is skipped. hasMoreRef starts true, so
                // at least one token request is made.
                while (hasMoreRef.get() && error.get() == null) {
                    // The same lists are reused for every page, so a handler that keeps them must
                    // copy them.
                    updatedChannels.clear()
                    deletedChannelUrls.clear()
                    val moreLock = CountDownLatch(1)
                    ChannelApi.getChangeLogsByToken(tokenRef.get(), params) { updated, deleted, hasMore, nextToken, e ->
                        try {
                            if (e != null) {
                                error.set(e)
                            } else {
                                tokenRef.set(nextToken)
                                hasMoreRef.set(hasMore)
                                if (updated != null) {
                                    updatedChannels.addAll(updated)
                                }
                                if (deleted != null) {
                                    deletedChannelUrls.addAll(deleted)
                                }
                            }
                        } finally {
                            moreLock.countDown()
                        }
                    }
                    moreLock.await()
                    val e = error.get()
                    if (e == null) {
                        handler.onChangeLogsReceived(updatedChannels, deletedChannelUrls, tokenRef.get(), hasMoreRef.get())
                        continue
                    }
                    Logger.d("channel changelog api error with token: $e")
                    if (e.code != ERR_INVALID_TOKEN) {
                        throw e
                    }
                    // Invalid token: drop it and start over.
                    source.clearToken()
                    // The new sync is queued behind this one, which returns null. retryCount is
                    // not reset on this path, so repeated invalid tokens reach the limit.
                    retryCount++
                    sync(source, handler)
                    return@Callable null
                }
            } catch (e: Exception) {
                Logger.e(e)
                handler.onError(ApiException(e))
            }
            Logger.d("retryCount: $retryCount")
            retryCount = 0
            tokenRef.get()
        })
    }

    companion object {
        private const val MAX_RETRY_COUNT = 3
        private const val ERR_INVALID_TOKEN = 400111
    }
}
