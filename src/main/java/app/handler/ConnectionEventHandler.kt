/*
 * Routes socket traffic between the Connection, the AckMap, the request queue and the
 * EventDispatcher, and forwards HTTP requests to the ApiClient. The handler registers itself as a
 * connection listener during construction. Each incoming payload is parsed and logged, then either
 * settles a pending request or is broadcast. sendCommand stores the handler in the AckMap before
 * writing to the socket, so an ack that arrives right away finds its entry.
 */
package app.handler

import app.ClientContext
import app.connect.Connection
import app.connect.ConnectionListener
import app.error2.SendbirdException
import app.events.EventDispatcher
import app.log.LogCategory
import app.log.LogLevel
import app.log.Logger
import app.request.ApiRequest
import app.request.CommandFactory
import chat.command.BaseCommand
import command.Command
import chat.command.OutgoingCommand
import chat.command.ErrorCommand
import chat.command.LogiEventCommand
import com.google.gson.JsonObject

class ConnectionEventHandler(
    private val context: ClientContext,
    private val apiClient: ApiClient,
    private val wsClient: Connection,
    private val eventDispatcher: EventDispatcher,
    private val commandFactory: CommandFactory,
) : ConnectionListener {

    init {
        wsClient.addListener(this)
    }

    private val ackMap: AckMap = AckMap(context.config.ackTimeout())

    /**
     * Runs whatever success is. A connect result also fails disconnect-cancellable pending acks
     * and evicts pooled HTTP connections.
     */
    override fun onConnectResult(success: Boolean, e: SendbirdException) {
        ackMap.onSocketDisconnected()
        evictConnection()
    }

    override fun onDisconnectResult(success: Boolean, e: SendbirdException) {
        ackMap.onSocketDisconnected()
        evictConnection()
    }

    override fun onMessage(payload: String) {
        // Payloads that createCommand cannot turn into a command are dropped without logging.
        val command = commandFactory.createCommand(payload) ?: return
        Logger.devfDefault("Recv: ${command.commandType.name}${command.payload}")
        logReceivedCommand(command, payload)

        if (command is ErrorCommand) {
            // An ErrorCommand without a reqId settles nothing and is not broadcast.
            command.reqId?.let {
                ackMap.error(it, command.exception())
            }
        } else {
            // Evaluation short-circuits: the request queue is asked only when the AckMap had no
            // entry, and commands that need no ack skip both. An unmatched ack-required command is
            // therefore treated as an event.
            val ackHandled = command.commandType.isAckRequired && (
                ackMap.ackReceived(command)
                    || context.requestQueue.onAckReceived(command.requestId)
                )
            Logger.devfDefault("command: [${command.commandType}]: ackHandled=$ackHandled, ${command.requestId}")
            if (!ackHandled) {
                // While the context is inactive, only Command instances are broadcast and every
                // other unmatched command is dropped.
                if (!context.isActive && command !is Command) {
                    Logger.devfDefault("Discard the command[${command.javaClass.simpleName}] because app is in background")
                } else {
                    eventDispatcher.broadcast(command)
                }
            }
        }
    }

    override fun onClosed() {
    }

    /**
     * In-flight HTTP calls are cancelled and pooled connections evicted before every pending ack
     * fails with CommandNoAckException.
     */
    fun shutdown() {
        apiClient.cancelAll()
        apiClient.evictConnections()
        ackMap.cancelAll()
    }

    fun evictConnection() {
        apiClient.evictConnections()
    }

    private fun logReceivedCommand(command: BaseCommand, payload: String) {
        (command as? LogiEventCommand.DataCommand)?.run {
            val data = "user=${user()}, " +
                "connectionConfig=${connectionConfig()}, " +
                "appInfo=${appInfo()}"
            Logger.logLowestPriority(
                LogCategory.CONNECTION,
                LogLevel.DEBUG to "Socket receive: LOGI: {$data)",
                LogLevel.INTERNAL to "LOGI succeeded(command: ${command.payload})"
            )
        } ?: Logger.logLowestPriority(
            LogCategory.CONNECTION,
            LogLevel.DEBUG to "Socket receive: $payload",
            LogLevel.DEV to "Socket command parsed to (command: ${command.javaClass.simpleName})"
        )
    }

    @Throws(SendbirdException::class)
    fun send(request: ApiRequest, sessionKey: String?): JsonObject =
        apiClient.send(request, sessionKey)

    fun sendCommand(command: OutgoingCommand, handler: ResponseHandler<BaseCommand>?) {
        // The ack is tracked only when all three conditions hold; otherwise the command is sent
        // with no response tracking.
        if (command.commandType.isAckRequired && command.hasRequestId() && handler != null) {
            ackMap.add(command, handler)
        }

        try {
            wsClient.send(command)
        } catch (e: SendbirdException) {
            // A send failure completes the stored handler with that exception. If nothing was
            // stored, error finds no entry.
            ackMap.error(command.requestId, e)
        }
    }
}
