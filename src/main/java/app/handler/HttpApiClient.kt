/*
 * Runs blocking HTTP requests through one of three OkHttpClient instances chosen by the request's
 * okHttpType, wrapping each request in an ApiCall. send checks the current-user precondition,
 * picks a client, then dispatches on the request's spec type. Reaction requests that are
 * TrackedRequest stay in requestsById only while in flight. cancelAll and evictConnections act on
 * every client in clientsByType. baseUrl is read each time an ApiCall is built, so setBaseUrl
 * affects only later sends.
 */
package app.handler

import app.ClientContext
import app.error2.ConnectionRequiredException
import app.error2.SendbirdException
import app.http.ApiCall
import app.log.LogCategory
import app.log.Logger
import app.request.ApiRequest
import app.request.ListRequestSpec
import app.request.PayloadRequestSpec
import app.request.ReactionRequestSpec
import app.request.RequestSpec
import app.request.TrackedRequest
import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import stats.StatsManager
import okhttp3.OkHttpClient

class HttpApiClient(
    private val context: ClientContext,
    private var baseUrl: String,
    private val statCollector: StatsManager,
) : ApiClient {

    private val defaultClient: OkHttpClient
    private val longClient: OkHttpClient
    private val backSyncClient: OkHttpClient

    private val clientsByType: Map<String, OkHttpClient>
    private val requestsById: MutableMap<String, ApiCall>

    init {
        defaultClient = OkHttpClient.Builder()
            .build()
        // newBuilder shares the default client's connection pool and dispatcher; only the read and
        // write timeouts change, to 60 seconds.
        longClient = defaultClient
            .newBuilder()
            .readTimeout(60_000L, TimeUnit.MILLISECONDS)
            .writeTimeout(60_000L, TimeUnit.MILLISECONDS)
            .build()
        // Same settings as defaultClient, but a separate instance, so it gets its own
        // clientsByType entry while sharing the pool and dispatcher.
        backSyncClient = defaultClient.newBuilder()
            .build()
        // Keys are ClientType.value strings, matched in send against request.okHttpType.value.
        clientsByType = mapOf(
            ClientType.DEFAULT.value to defaultClient,
            ClientType.LONG.value to longClient,
            ClientType.BACK_SYNC.value to backSyncClient,
        )
        // A ConcurrentHashMap, so overlapping send calls can add and remove entries without extra
        // locking.
        requestsById = ConcurrentHashMap()
    }

    @Throws(SendbirdException::class)
    override fun send(request: ApiRequest, sessionKey: String?): JsonObject {
        Logger.devfTagged(LogCategory.API, "send(request: ${describeRequest(request)})")
        Logger.devfTagged(LogCategory.API, "hasSessionKey: ${sessionKey != null}")

        // The precondition fails with ConnectionRequiredException before any ApiCall is built or
        // any network work starts.
        if (request.isCurrentUserRequired && request.currentUser == null) {
            val e = ConnectionRequiredException("currentUser is not set when trying to send a request. (${request.url})")
            Logger.warnDefault(e.message)
            throw e
        }

        // For example, okHttpType LONG gives "long" and selects longClient. A value missing from
        // the map falls back to defaultClient.
        val client = clientsByType[request.okHttpType.value] ?: defaultClient
        val call = ApiCall(
            request,
            context,
            client,
            baseUrl,
            request.customHeader,
            request.isSessionKeyRequired,
            sessionKey,
            statCollector
        )

        // Branches are tested in order, so a request that implements several specs takes the first
        // match, and RequestSpec is tried last. Any other ApiRequest throws
        // NoWhenBranchMatchedException.
        return when (request) {
            is ListRequestSpec -> call.sendList(request)
            is PayloadRequestSpec -> call.sendPayload(request.url, request.payloadBody())
            is ReactionRequestSpec -> {
                // Keep the call reachable by its request id while it is in flight
                if (request is TrackedRequest) {
                    requestsById[request.requestId] = call
                }
                // The finally block drops the id even when sendReaction throws.
                try {
                    call.sendReaction(request.url, request.reactionBody())
                } finally {
                    if (request is TrackedRequest) {
                        requestsById.remove(request.requestId)
                    }
                }
            }
            is RequestSpec -> call.sendSpec(request.url, request.specBody())
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun cancelAll() {
        Logger.devfDefault("Cancel all API calls.")
        // Cancels queued and running calls on each client's dispatcher. Because the clients were
        // built with newBuilder, the same dispatcher is reached once per client.
        for (client in clientsByType.values) {
            client.dispatcher.cancelAll()
        }
    }

    override fun evictConnections() {
        Logger.devfDefault("Evict all connections.")
        // Eviction runs on a new thread so the caller does not wait on the pools. runCatching
        // covers only starting that thread, not failures inside closeConnections.
        runCatching {
            Thread {
                closeConnections()
            }.start()
        }
    }

    fun setBaseUrl(baseUrl: String) {
        this.baseUrl = baseUrl
    }

    private fun closeConnections() {
        for (client in clientsByType.values) {
            // evictAll closes idle pooled connections. The pool is shared, so each pass after the
            // first finds it already evicted.
            client.connectionPool.evictAll()
        }
    }

    private fun describeRequest(request: ApiRequest): String =
            "${request.javaClass.simpleName}={url=${request.url}, isCurrentUserRequired=${request.isCurrentUserRequired}, currentUser=${request.currentUser}, " +
            "customHeader=${request.customHeader}, okHttpType=${request.okHttpType}, isSessionKeyRequired=${request.isSessionKeyRequired}"
}
