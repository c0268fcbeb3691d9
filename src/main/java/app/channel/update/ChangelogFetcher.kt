/*
 * Fetches message change logs for a group channel on a background executor, paging by token until
 * the server reports no more pages, and passes each page to a ReadReceiptHandler. fetchAsync
 * submits fetchWithRetry. When the provider has no token, the first page is requested by timestamp
 * and the rest by token. A change-log token error clears the stored token and resubmits a fresh
 * run, counting attempts in retryCount, which is shared across submissions. After dispose,
 * fetchAsync returns an already completed null future.
 */
package app.channel.update

import app.core3.Either
import app.core3.TaskExecutor
import chat.params.MessageChangeLogsParams
import chat.params.MessageListParams
import channel.BaseChannel
import channel.GroupChannel
import app.error2.SendbirdException
import app.thread.ThreadPools
import app.callback.ReadReceiptHandler
import changelog.ChangeLogsProvider
import app.log.Logger
import app.ClientContext
import java.util.concurrent.Callable
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicReference

class ChangelogFetcher(
    private val context: ClientContext,
    private val channel: BaseChannel,
    private val messageManager: MessageRepository,
    params: MessageListParams
) {
    private val executor = TaskExecutor(ThreadPools.newCachedExecutor("m-clog"))
    /**
     * Counts token-error resubmissions in a row; every run that does not resubmit sets it back to
     * 0.
     */
    private var retryCount = 0
    /**
     * Only messagePayloadFilter and replyType are read from these params, for both the timestamp
     * request and the token requests.
     */
    private val logParams = if (context.isUseLocalCache) {
        MessageChangeLogsParams.createDefault()
    } else {
        MessageChangeLogsParams.fromParams(params)
    }

    fun dispose() {
        Logger.devfDefault("dispose")
        executor.shutdown()
    }

    fun fetchAsync(timestampSource: ChangeLogsProvider, handler: ReadReceiptHandler): Future<String?> {
        // Once the executor is shut down, no task is queued and callers get null immediately.
        if (!executor.isActive) {
            return CompletableFuture.completedFuture(null)
        }

        return executor.submit(Callable { fetchWithRetry(timestampSource, handler) })
    }

    private fun fetchWithRetry(timestampSource: ChangeLogsProvider, handler: ReadReceiptHandler): String? {
        // Example: three token errors leave retryCount at 3, so the fourth run reports the error
        // instead of fetching, and resets the counter for later calls.
        if (retryCount >= MAX_RETRY_COUNT) {
            Logger.devfDefault("exceeded max retry count")
            handler.onError(
                SendbirdException("Invalid token error exceeded max retry count", CHANGE_LOG_TOKEN_ERROR)
            )
            retryCount = 0
            return null
        }

        val token = AtomicReference(timestampSource.token)
        var returningToken: String? = null
        try {
            if (channel is GroupChannel) {
                // With no token, the first page is requested by timestamp. A null timestamp ends
                // the run with null, without calling the handler and without resetting retryCount.
                if (token.get().isNullOrEmpty()) {
                    Logger.devfDefault("++ changelogs token=${token.get()}")
                    val ts = timestampSource.timestamp ?: return null
                    Logger.devfDefault("++ changelogs default timestamp=$ts")
                    var changeLogs = messageManager.getMessageChangeLogsBlocking(channel, Either.Right(ts), logParams.messagePayloadFilter, logParams.replyType,true)
                    // The token is kept only while hasMore is true, which ends the loop below.
                    // returningToken still holds the last page's token for the caller.
                    token.set(if (changeLogs.hasMore) changeLogs.token else null)
                    returningToken = changeLogs.token
                    handler.onReceiptsUpdated(changeLogs.updatedMessages, changeLogs.deletedMessageIds, changeLogs.token)
                }

                while (token.get().isNullOrEmpty().not()) {
                    val changeLogs = try {
                        messageManager.getMessageChangeLogsBlocking(channel, Either.Left(token.get()), logParams.messagePayloadFilter, logParams.replyType,true)
                    }
                    catch (e: SendbirdException) {
                        Logger.devfDefault("message changelog api error with token: $e")
                        // Clearing the stored token makes the resubmitted run start again from the
                        // timestamp. This future yields null, and the future of the resubmitted
                        // run is discarded.
                        if (e.code == CHANGE_LOG_TOKEN_ERROR) {
                            timestampSource.clearToken()
                            retryCount += 1
                            this.fetchAsync(timestampSource, handler)
                            return null
                        }
                        // Other server errors fall through to the outer catch and go to
                        // handler.onError.
                        throw e
                    }
                    token.set(if (changeLogs.hasMore) changeLogs.token else null)
                    returningToken = changeLogs.token
                    handler.onReceiptsUpdated(changeLogs.updatedMessages, changeLogs.deletedMessageIds, changeLogs.token)
                }
            }
        } catch (e: Exception) {
            // Pages delivered before the failure stay delivered, and their last token is still
            // returned.
            Logger.debugThrowableDefault(e)
            handler.onError(SendbirdException(e))
        }

        Logger.devfDefault("retryCount: $retryCount")
        retryCount = 0
        // A channel that is not a GroupChannel fetches nothing and returns null.
        return returningToken
    }

    companion object {
        private const val MAX_RETRY_COUNT = 3
        private const val CHANGE_LOG_TOKEN_ERROR = 400111
    }
}
