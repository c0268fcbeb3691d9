/*
 * Keeps outgoing commands that await a server acknowledgement in a concurrent map keyed by request
 * id, and settles each entry's ResponseHandler with a success or a failure. add builds a
 * PendingAck, whose CalculatorApi is started at construction and calls onTimeout after
 * timeoutMillis. ackReceived, error, failPending, the timeout and cancelAll all take entries out
 * of the map before completing them, so a later path for the same id finds nothing and does
 * nothing. Completing stops the CalculatorApi first, then hands the result to the handler.
 */
package app.handler

import app.core3.ApiResponse
import app.core3.CalculatorApi
import app.error2.CommandNoAckException
import app.error2.SendbirdException
import app.log.Logger
import chat.command.BaseCommand
import chat.command.OutgoingCommand
import java.util.concurrent.ConcurrentHashMap

class AckMap(private val timeoutMillis: Long) {

    /**
     * Inner, so onTimeout can remove itself from the outer pendingAcks map. rawRequest is used
     * only to build failure messages, and cancelOnSocketDisconnection decides whether
     * onSocketDisconnected fails the entry.
     */
    inner class PendingAck(
        val requestId: String,
        val handler: ResponseHandler<BaseCommand>,
        val rawRequest: String,
        val cancelOnSocketDisconnection: Boolean,
    ) {
        val timer = CalculatorApi("am-rh", timeoutMillis, { onTimeout() })

        /**
         * The countdown begins as soon as the entry is constructed, which is before add stores it
         * in the map.
         */
        init {
            timer.start()
        }

        /**
         * interrupt is false only from onTimeout, which runs as the CalculatorApi's own callback;
         * every other path uses the default true.
         */
        fun complete(result: ApiResponse<BaseCommand>, interrupt: Boolean = true) {
            timer.stop(interrupt)
            handler.onResult(result)
        }

        private fun onTimeout() {
            Logger.devfDefault(">> AckMap::onTimeout($requestId)")
            // Removing before completing means an ack that already took the entry leaves null
            // here, and the timeout does nothing.
            val pendingAck = pendingAcks.remove(requestId)
            pendingAck?.complete(
                ApiResponse.Failure(
                    CommandNoAckException("ack timeout[$rawRequest]")
                ),
                interrupt = false
            )
        }
    }

    private val pendingAcks = ConcurrentHashMap<String, PendingAck>()

    /**
     * Returns true only when a stored entry was found and completed. With reqId null, the lookup
     * falls back to requestId only for ack-required commands with a non-empty requestId. For
     * example, reqId null, requestId "r1" and an ack-required type look up "r1".
     */
    fun ackReceived(command: BaseCommand): Boolean {
        Logger.devfDefault(">> AckMap::ackReceived(${command.reqId})")
        val reqId = command.reqId ?: run {
            if (
                !command.commandType.isAckRequired
                || command.requestId.isEmpty()
            ) return false
            command.requestId
        }
        val pendingAck = pendingAcks.remove(reqId) ?: return false
        // When the match came through the requestId fallback or an empty reqId, updateRequestId is
        // applied before the handler sees the command.
        if (command.reqId.isNullOrEmpty()) {
            command.updateRequestId()
        }
        pendingAck.complete(ApiResponse.Success(command))
        return true
    }

    fun add(command: OutgoingCommand, responseHandler: ResponseHandler<BaseCommand>) {
        Logger.devfDefault(">> AckMap::add(${command.requestId})")
        val pendingAck = PendingAck(
            command.requestId,
            responseHandler,
            command.toJsonWithRequestId(),
            command.pending
        )
        // A second add with the same requestId replaces the earlier map entry.
        pendingAcks[command.requestId] = pendingAck
    }

    fun cancelAll() {
        Logger.devfDefault(">> AckMap::cancelAll")
        // The map is snapshotted and emptied before any handler runs, so ack or timeout paths
        // racing with this call find no entry.
        val pendingAcksCopy = pendingAcks.values.toList()
        pendingAcks.clear()
        pendingAcksCopy.forEach {
            // Interrupt ack timer because it's handled in the complete() function
            it.complete(
                ApiResponse.Failure(
                    CommandNoAckException(
                        "Request[${it.rawRequest}] was interrupted before receiving ack from the server. " +
                                "Maybe the connection was closed."
                    )
                )
            )
        }
    }

    /**
     * The message lambda runs only when the entry is still present. Returns false for unknown or
     * already settled ids.
     */
    fun failPending(requestId: String, message: (PendingAck) -> String): Boolean {
        val pendingAck = pendingAcks.remove(requestId) ?: return false
        pendingAck.complete(
            ApiResponse.Failure(
                CommandNoAckException(message(pendingAck))
            )
        )
        return true
    }

    fun error(requestId: String, e: SendbirdException) {
        Logger.devfDefault(">> AckMap::error($requestId)")
        // An unknown or already settled requestId is ignored.
        pendingAcks.remove(requestId)?.complete(ApiResponse.Failure(e))
    }

    fun getTimeoutMillis(): Long = timeoutMillis

    fun onSocketDisconnected() {
        Logger.devfDefault(">> AckMap::socketDisconnected")
        val pendingRequests = pendingAcks.values.toList()
        // Entries without cancelOnSocketDisconnection stay until their ack or timeout. Going
        // through failPending skips any entry settled after the snapshot was taken.
        pendingRequests.filter { it.cancelOnSocketDisconnection }.forEach {
            failPending(it.requestId) { pendingAck ->
                "Request[${pendingAck.rawRequest}] was interrupted before receiving ack from the server. Maybe the connection was closed."
            }
        }
    }
}
