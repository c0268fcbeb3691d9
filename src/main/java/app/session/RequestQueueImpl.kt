package app.session

import app.ClientContext
import app.core3.ApiResponse
import app.error2.SendbirdException
import app.handler.ConnectionEventHandler
import app.handler.ResponseHandler
import app.log.Logger
import app.request.ApiRequest
import app.thread.ThreadPools
import chat.command.BaseCommand
import chat.command.OutgoingCommand
import com.google.gson.JsonObject
import command.Command
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Future

/**
 * The chat's request queue: REST requests go through [channelManager]'s API client on a pool
 * with the session key (an expired session is refreshed through [sessionManager] and the request
 * sent once more); commands go on the socket and answer when their ack comes, or, for a command
 * that takes none, when the service's frame of its type and channel comes.
 */
class RequestQueueImpl(
    private val context: ClientContext,
    private val channelManager: ConnectionEventHandler,
    private val sessionManager: SessionApi
) : RequestQueue {
    private val executor = ThreadPools.newCachedExecutor("rq-api")
    private var reconnectHandler: (() -> Unit)? = null
    /** Sent commands that take no ack, each answered by the service's next frame of its type and channel. */
    private val replyHandlers = ConcurrentLinkedQueue<Pair<OutgoingCommand, (ApiResponse<BaseCommand>) -> Unit>>()

    override fun send(request: ApiRequest, handler: ((ApiResponse<JsonObject>) -> Unit)?): Future<ApiResponse<JsonObject>> {
        val future = CompletableFuture<ApiResponse<JsonObject>>()
        executor.execute {
            val response = try {
                ApiResponse.Success(sendWithRefresh(request))
            } catch (e: SendbirdException) {
                ApiResponse.Failure(e)
            } catch (e: Exception) {
                ApiResponse.Failure(SendbirdException(e, 800220))
            }
            future.complete(response)
            handler?.invoke(response)
        }
        return future
    }

    private fun sendWithRefresh(request: ApiRequest): JsonObject {
        return try {
            channelManager.send(request, sessionManager.sessionKey)
        } catch (e: SendbirdException) {
            if (sessionManager.handleRequestFailure(request, e)) {
                channelManager.send(request, sessionManager.sessionKey)
            } else {
                throw e
            }
        }
    }

    override fun sendCommand(lazy: Boolean, command: OutgoingCommand, handler: ((ApiResponse<BaseCommand>) -> Unit)?) {
        Logger.devfDefault("sendCommand(lazy: $lazy, command: ${command.commandType})")
        if (lazy && context.user == null) {
            reconnectHandler?.invoke()
        }
        if (command.commandType.isAckRequired && command.hasRequestId()) {
            channelManager.sendCommand(command, handler?.let { ResponseHandler { result -> it(result) } })
        } else {
            handler?.let { replyHandlers.add(command to it) }
            channelManager.sendCommand(command, null)
        }
    }

    override fun onAckReceived(requestId: String): Boolean = false

    override fun setReconnectHandler(handler: () -> Unit) {
        reconnectHandler = handler
    }

    override fun handleCommand(command: Command, completionHandler: () -> Unit) {
        if (command is BaseCommand) {
            replyHandlers.firstOrNull { (sent, _) ->
                sent.commandType == command.commandType && sent.toJson().get("channel_url") == command.json.get("channel_url")
            }?.takeIf { replyHandlers.remove(it) }?.second?.invoke(ApiResponse.Success(command))
        }
        completionHandler()
    }
}
