package app.session

import app.core3.ApiResponse
import app.events.EventListener
import app.request.ApiRequest
import chat.command.BaseCommand
import chat.command.OutgoingCommand
import com.google.gson.JsonObject
import java.util.concurrent.Future

/**
 * Sends the chat's REST requests and socket commands (app.session.RequestQueueImpl). Each send
 * answers its handler once and gives a future of the same response.
 */
interface RequestQueue : EventListener {
    fun send(request: ApiRequest, handler: ((ApiResponse<JsonObject>) -> Unit)? = null): Future<ApiResponse<JsonObject>>

    fun sendAsync(request: ApiRequest, handler: ((ApiResponse<JsonObject>) -> Unit)? = null) = send(request, handler)

    fun submit(request: ApiRequest) = send(request)

    fun dispatch(request: ApiRequest) = send(request)

    fun call(request: ApiRequest, handler: ((ApiResponse<JsonObject>) -> Unit)? = null) = send(request, handler)

    /** Sends [command] on the socket; [lazy]: it may wait for the connection to come back. */
    fun sendCommand(lazy: Boolean, command: OutgoingCommand, handler: ((ApiResponse<BaseCommand>) -> Unit)?)

    fun enqueue(lazy: Boolean, command: OutgoingCommand, handler: ((ApiResponse<BaseCommand>) -> Unit)?) =
        sendCommand(lazy, command, handler)

    /** True when a command of this queue waited for the ack with [requestId]. */
    fun onAckReceived(requestId: String): Boolean

    fun setReconnectHandler(handler: () -> Unit)
}
