/*
 * Fetches the user's group channel change logs page by page on its own TaskExecutor and reports
 * each page to a ChannelSyncHandler. With no stored token, a run first requests by the provider's
 * timestamp. It then follows each next token while has_more is true. Each page request blocks on
 * the request queue and upserts the returned channels into the channel cache. An invalid-token
 * error clears the token and resubmits sync, and retryCount, which is shared across runs, caps
 * these restarts. After dispose, sync no longer schedules work.
 */
package changelog

import app.ClientContext
import app.broadcast.ChannelCacheHandler
import app.callback.ChannelSyncHandler
import app.core3.ApiResponse
import app.core3.Either
import app.core3.TaskExecutor
import app.error2.SendbirdException
import app.log.Logger
import app.request2.MyGroupChannelChangelogRequest
import channel.GroupChannel
import channel.GroupType
import chat.params.GroupChannelChangeLogsParams
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.Callable
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

class ChannelChangeLogsSync(
    private val context: ClientContext,
    private val channelManager: ChannelCacheHandler,
    private val params: GroupChannelChangeLogsParams
) {
    /**
     * Counts invalid-token restarts in a row. It is reset to 0 when a run finishes or when the
     * limit is hit. With a limit of 3, the counter goes 0→1→2→3 over three restarts, and the
     * fourth run reports an error instead of requesting.
     */
    private var retryCount = 0
    private val executor = TaskExecutor.create("c-clog")

    fun dispose() {
        Logger.d("dispose")
        executor.shutdown()
    }

    fun sync(source: ChangeLogsProvider, handler: ChannelSyncHandler): Future<String?> {
        // Once the executor is shut down, the caller gets an already-completed future holding
        // null, and the handler is never called.
        if (!executor.isActive) {
            return CompletableFuture.completedFuture(null)
        }
        // The Future yields the last next token, or null when the run exits early.
        return executor.submit(Callable<String?> {
            if (retryCount >= MAX_RETRY_COUNT) {
                Logger.d("exceeded max retry count")
                handler.onError(SendbirdException("Invalid token error exceeded max retry count", ERR_INVALID_TOKEN))
                retryCount = 0
                return@Callable null
            }
            // The token is read once per run. A restart clears it first, so the resubmitted run
            // begins from the timestamp.
            val token = source.getToken()
            val updatedChannels = ArrayList<GroupChannel>()
            val deletedChannelUrls = ArrayList<String>()
            val error = AtomicReference<SendbirdException?>()
            val hasMoreRef = AtomicBoolean(true)
            val tokenRef = AtomicReference<String?>(token)
            try {
                Logger.d("++ changeLogs token=$token")
                if (token.isNullOrEmpty()) {
                    // Without a token, the first page is fetched by the default timestamp.
                    val defaultTimestamp = source.getTimestamp() ?: return@Callable null
                    Logger.d("++ changeLogs default timestamp=$defaultTimestamp")
                    // A non-positive timestamp returns the original null or empty token without
                    // making any request.
                    if (defaultTimestamp <= 0L) {
                        return@Callable tokenRef.get()
                    }
                    // getChangeLogs waits on the request future and invokes the callback before it
                    // returns. The latch and the atomic references carry the callback's results
                    // back into this task.
                    val lock = CountDownLatch(1)
                    getChangeLogsByTimestamp(defaultTimestamp, params) { updated, deleted, hasMore, nextToken, e ->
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
                            lock.countDown()
                        }
                    }
                    lock.await()
                    val e = error.get()
                    if (e != null) {
                        // A first-page error goes to the catch below and onError, even an
                        // invalid-token error. Only the token loop restarts on that code.
                        throw e
                    }
                    // The first page is reported even when has_more is false, and in that case the
                    // loop below does not run.
                    handler.onChannelsUpdated(updatedChannels, deletedChannelUrls, tokenRef.get(), hasMoreRef.get())
                }
                // When a token already exists, hasMoreRef starts true, so at least one token
                // request is made.
                while (hasMoreRef.get() && error.get() == null) {
                    // The handler receives these same ArrayList instances, which are cleared
                    // before the next page, so a handler that keeps them must copy them.
                    updatedChannels.clear()
                    deletedChannelUrls.clear()
                    val moreLock = CountDownLatch(1)
                    // A null token is sent as an empty string.
                    getChangeLogsByToken(tokenRef.get(), params) { updated, deleted, hasMore, nextToken, e ->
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
                        handler.onChannelsUpdated(updatedChannels, deletedChannelUrls, tokenRef.get(), hasMoreRef.get())
                        continue
                    }
                    Logger.d("channel changelog api error with token: $e")
                    // Every other error code falls to the catch and is reported through onError.
                    if (e.code != ERR_INVALID_TOKEN) {
                        throw e
                    }
                    // Invalid token: drop it and start over.
                    source.clearToken()
                    // The new run is queued on the same executor, and this run returns null.
                    // Returning early skips the retryCount reset below, so the count survives into
                    // the next run.
                    retryCount++
                    sync(source, handler)
                    return@Callable null
                }
            } catch (e: Exception) {
                Logger.e(e)
                // Exceptions that are not SendbirdException are wrapped so that onError always
                // receives one.
                handler.onError(e as? SendbirdException ?: SendbirdException(e))
            }
            Logger.d("retryCount: $retryCount")
            // Reached after a successful run and after any reported error, so any completed run
            // clears the retry count.
            retryCount = 0
            tokenRef.get()
        })
    }

    private fun getChangeLogsByTimestamp(ts: Long, params: GroupChannelChangeLogsParams, callback: ChangeLogsCallback) =
        getChangeLogs(Either.Right(ts), params, callback)

    private fun getChangeLogsByToken(token: String?, params: GroupChannelChangeLogsParams, callback: ChangeLogsCallback) =
        getChangeLogs(Either.Left(token ?: ""), params, callback)

    /** One page of the user's channel change logs (my_group_channels/changelogs); its channels go into the channel cache. */
    private fun getChangeLogs(tokenOrTimestamp: Either<String, Long>, params: GroupChannelChangeLogsParams, callback: ChangeLogsCallback) {
        // .get() blocks the executor thread until the response arrives.
        when (val response = context.requestQueue.send(MyGroupChannelChangelogRequest(tokenOrTimestamp, params, context.user)).get()) {
            is ApiResponse.Success -> {
                val json = response.value
                // Each object in "updated" is parsed as a GROUP channel and upserted into the
                // cache. The list keeps the objects returned by upsertChannel. Elements that are
                // not objects are skipped.
                val updated = (json.get("updated") as? JsonArray)?.filterIsInstance<JsonObject>()?.map {
                    channelManager.channelCache.upsertChannel(channelManager.parseChannel(GroupType.GROUP, it, false), true) as GroupChannel
                }
                val deleted = (json.get("deleted") as? JsonArray)?.map { it.asString }
                // A JSON null or non-primitive "next" gives a null token.
                val next = json.get("next")?.takeIf { it.isJsonPrimitive }?.asString
                // A missing has_more counts as false and ends the loop. A Failure always reports
                // hasMore false with the exception.
                callback(updated, deleted, json.get("has_more")?.asBoolean ?: false, next, null)
            }
            is ApiResponse.Failure -> callback(null, null, false, null, response.exception)
        }
    }

    companion object {
        private const val MAX_RETRY_COUNT = 3
        private const val ERR_INVALID_TOKEN = 400111
    }
}

/**
 * The arguments are, in order: updated channels, deleted channel URLs, has_more, next token, and
 * error. The error is non-null only on failure.
 */
private typealias ChangeLogsCallback = (List<GroupChannel>?, List<String>?, Boolean, String?, SendbirdException?) -> Unit
