/*
 * Fetches poll changelogs for a channel and hands them to a handler on one background thread.
 * fetchChangeLogs sends one request through the context's request queue and blocks for the reply.
 * It writes the updated polls into the message cache and returns the result. schedule submits
 * pollChangeLogs to the executor, which starts from the provider's token, or from its timestamp
 * when there is no token, and keeps paging while the server reports more. An invalid-token error
 * clears the provider's token and schedules a new run, counting attempts in retryCount. dispose
 * shuts the executor, after which schedule returns a future that has already failed.
 */
package app.channel.changelog

import app.ClientContext
import app.broadcast.ChannelCacheHandler
import app.core3.ApiResponse
import app.core3.Either
import app.core3.TaskExecutor
import app.error2.InvalidArgumentsException
import app.error2.SendbirdException
import app.log.Logger
import app.request2.PollChangelogRequest
import app.thread.ThreadPools
import changelog.ChangeLogsProvider
import changelog.PollChangeLogsHandler
import channel.BaseChannel
import channel.GroupChannel
import channel.GroupType
import java.util.concurrent.Callable
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicReference

/**
 * Retrieves all events in the specified channel after a specific token or timestamp.
 */
class ChangeLogPager(private val channel: BaseChannel,
                     private val context: ClientContext,
                     private val channelManager: ChannelCacheHandler) {
    /**
     * This is a single-thread executor, so scheduled runs execute one at a time and retryCount is
     * only touched from that thread.
     */
    private val executor = TaskExecutor(ThreadPools.newSingleExecutor("p-clog"))

    /**
     * Counts invalid-token retries across scheduled runs and is reset to zero when the limit is
     * hit or a run reaches the end of pollChangeLogs.
     */
    private var retryCount = 0

    /**
     * Shuts down the executor used for polling.
     */
    fun dispose() {
        Logger.devfDefault("PollChangeLogsPager dispose")
        executor.shutdown()
    }

    @Throws(SendbirdException::class)
    fun fetchChangeLogs(channelType: GroupType, channelUrl: String, tokenOrTimestamp: Either<String, Long>): PollChangeLogsResult {
        // Only a timestamp is checked, so a timestamp of -1 is rejected before any request is
        // sent; token strings pass unchecked.
        if (tokenOrTimestamp is Either.Right && tokenOrTimestamp.value.toLong() < 0) {
            val e = InvalidArgumentsException("ts should not be a negative value.")
            Logger.warnDefault(e.message)
            throw e
        }

        val isOpenChannel = channelType == GroupType.OPEN
        val request = PollChangelogRequest(isOpenChannel, channelUrl, tokenOrTimestamp)
        // Blocks the calling thread until the queued request completes.
        val result = context.requestQueue.dispatch(request).get()

        return when (result) {
            is ApiResponse.Success -> {
                val changeLogResult = PollChangeLogsResult(context, result.value)
                // The cache is updated with the parsed polls before a new result carrying the same
                // four values is returned.
                channelManager.messageCache.updatePollToMessage(changeLogResult.updatedPolls)
                PollChangeLogsResult(changeLogResult.updatedPolls, changeLogResult.deletedPollIds, changeLogResult.token, changeLogResult.hasMore)
            }
            is ApiResponse.Failure -> {
                // The failure's exception is thrown, and pollChangeLogs catches it per page.
                throw result.exception
            }
        }
    }

    fun schedule(source: ChangeLogsProvider, handler: PollChangeLogsHandler): Future<String?> =
        if (!executor.isActive) {
            // After dispose, nothing is submitted and the caller gets a future already failed with
            // RejectedExecutionException.
            CompletableFuture<String?>().apply { completeExceptionally(RejectedExecutionException()) }
        } else {
            executor.submit(
                Callable {
                    // The future resolves to the last token received by this run, or null.
                    pollChangeLogs(source, handler)
                }
            )
        }

    private fun pollChangeLogs(source: ChangeLogsProvider, handler: PollChangeLogsHandler): String? {
        var pollToken: String? = null
        // After three invalid-token retries, this reports error 400111 to the handler and resets
        // the counter so a later schedule starts fresh.
        if (retryCount >= 3) {
            Logger.devfDefault("exceeded max retry count")
            handler.onError(
                SendbirdException(
                    message = "Invalid token error exceeded max retry count",
                    code = 400111
                )
            )
            retryCount = 0
            return pollToken
        }

        // Holds the token for the next page; a null or empty value ends the paging loop.
        val pollingToken = AtomicReference(source.token)
        try {
            // For channels that are not group channels, no request is made: the counter is reset
            // and null is returned.
            if (channel is GroupChannel) {
                if (pollingToken.get().isNullOrEmpty()) {
                    Logger.devfDefault("++ poll changelogs token=${pollingToken.get()}")
                    // With neither a token nor a timestamp there is nothing to page from, so this
                    // returns null and leaves retryCount unchanged.
                    val ts = source.timestamp ?: return null
                    Logger.devfDefault("++ poll changelogs default timestamp=$ts")
                    val changeLogResult = fetchChangeLogs(channel.channelType, channel.url, Either.Right(ts))
                    // The timestamp page only leads into the token loop when hasMore is true.
                    pollingToken.set(if (changeLogResult.hasMore) changeLogResult.token else null)
                    pollToken = changeLogResult.token
                    handler.onResult(changeLogResult.updatedPolls, changeLogResult.deletedPollIds, changeLogResult.token)
                }

                // Each pass fetches one page by token. For example, pages reporting hasMore as
                // true, true and false take three calls and give the handler three results.
                while (pollingToken.get().isNullOrEmpty().not()) {
                    var e: SendbirdException? = null
                    var changeLogResult: PollChangeLogsResult? = null
                    try {
                        changeLogResult = fetchChangeLogs(channel.channelType, channel.url, Either.Left(pollingToken.get()))
                    } catch (ex: SendbirdException) {
                        e = ex
                    }

                    if (changeLogResult != null) {
                        pollingToken.set(if (changeLogResult.hasMore) changeLogResult.token else null)
                        pollToken = changeLogResult.token
                        handler.onResult(changeLogResult.updatedPolls, changeLogResult.deletedPollIds, changeLogResult.token)
                        continue
                    }
                    // One of the two is set, because fetchChangeLogs either returns a result or
                    // throws.
                    val ex = e!! // guaranteed non-null
                    Logger.devfDefault("message changelog api error with token: $ex")
                    // 400111: invalid token, reset the source and retry
                    if (ex.code == 400111) {
                        // Clearing the token makes the retried run start from the timestamp; the
                        // retry is queued behind this run on the same executor.
                        source.clearToken()
                        retryCount++
                        schedule(source, handler)
                        return null
                    }
                    // Any other error code leaves the loop through the outer catch, which reports
                    // it to the handler.
                    throw ex
                }
            }
        } catch (e: Exception) {
            Logger.warnThrowableDefault(e)
            // The exception is wrapped so the handler always receives a SendbirdException.
            handler.onError(SendbirdException(e))
        }
        Logger.devfDefault("PollChangeLogs retryCount: $retryCount")
        retryCount = 0
        return pollToken
    }
}
