/*
 * Drives repeated attempts to reopen the chat socket after the connection was lost. Each attempt
 * is armed by scheduleReconnect on a fresh Timer. Every failure path funnels into
 * onConnectionFailed, which either schedules another try or moves to FailedState or LogoutState.
 * The mutable retryCount feeds both the policy delay and the retry limit. Handlers queued by
 * connect wait until a login result, cancellation or final failure reaches them. Timer tasks run
 * on the timer's own thread, so onConnectionFailed can be entered from there too.
 */
package state2

import app.callback.CompletionHandler
import app.callback.UserHandler
import app.connection.ConnectionStateActions
import app.connection.DisconnectReason
import app.core3.EventDispatcher
import app.error2.ConnectionCanceledException
import app.error2.ConnectionClosedException
import app.error2.SendbirdException
import app.error2.SessionRevokedException
import app.log.LogCategory
import app.log.Logger
import chat.command.LogiEventCommand
import command.Command
import java.util.Timer
import java.util.TimerTask

/**
 * callReconnectionStated decides whether onCreate broadcasts via broadcastStateE;
 * lazyCallNotAllowed is only exposed and printed by toString here.
 */
class ReconnectingState(
    val lazyCallNotAllowed: Boolean,
    private val callReconnectionStated: Boolean = true // default is true
) : ChatConnectionState {
    /**
     * Counts failed attempts since the last reset; it picks the delay in scheduleReconnect and is
     * checked against the policy maximum in onConnectionFailed.
     */
    private var retryCount: Int = 0

    private var reconnectTimer // ReconnectTimer
            : Timer? = null

    /**
     * Handlers passed to connect while reconnecting. Each resolution path dispatches to them:
     * success, cancellation, or final failure.
     */
    val queue: MutableList<UserHandler> = ArrayList()

    /**
     * Any non-null kind ends retrying at once: StopWithReason leads to LogoutState with its
     * reason, RetryFailure to FailedState.
     */
    sealed class FailureKind {
        class StopWithReason(val reason: DisconnectReason = DisconnectReason.RECONNECTION_FAILED) : FailureKind()

        object RetryFailure : FailureKind()
    }

    /**
     * The first attempt uses the policy delay for retryCount 0, while the state timer uses
     * context.reconnectDelay, so the two can differ.
     */
    override fun onCreate(context: ConnectionStateActions) {
        super.onCreate(context)
        if (callReconnectionStated) {
            context.broadcastStateE()
        }
        scheduleReconnect(context)
        Logger.dev(LogCategory.CONNECTION, "reconnect timer start(delay: ${context.reconnectDelay})")
        // If the state timer fires before a login result arrives, onStateTimedOut counts it as a
        // failed attempt.
        context.startStateTimer(context.reconnectDelay.toLong())
    }

    override fun disconnect(context: ConnectionStateActions, handler: CompletionHandler?) {
        super.disconnect(context, handler)
        // The state change comes before queued handlers are cancelled, and the caller's own
        // handler is completed through runOnHighPriority.
        context.changeState(LogoutState(DisconnectReason.NORMAL))
        EventDispatcher.dispatch(queue, context, null, ConnectionCanceledException("disconnect() called when in ReconnectingState."))
        context.runOnHighPriority { handler?.onComplete() }
    }

    override fun onSessionRefreshed(context: ConnectionStateActions) {
        super.onSessionRefreshed(context)
        retryCount = 0
        scheduleReconnect(context)
    }

    override fun onWebSocketClosed(context: ConnectionStateActions) {
        super.onWebSocketClosed(context)
        onConnectionFailed(context, ConnectionClosedException("onWebSocketClosedUnexpectedly() called when in ReconnectingState."))
    }

    override fun onWebSocketFailed(context: ConnectionStateActions, e: SendbirdException) {
        super.onWebSocketFailed(context, e)
        onConnectionFailed(context, ConnectionClosedException("onWebSocketFailedUnexpectedly() called when in ReconnectingState."))
    }

    override fun onEnterBackground(context: ConnectionStateActions) {
        super.onEnterBackground(context)
        context.changeState(FailedState())
        EventDispatcher.dispatch(queue, context, null, ConnectionCanceledException("Moved to background when in ReconnectingState."))
    }

    override fun onStateTimedOut(context: ConnectionStateActions) {
        super.onStateTimedOut(context)
        // A timeout counts as one failed attempt and is retried if the limit still allows.
        onConnectionFailed(context, SendbirdException("WebSocket Connection failure [TIMEOUT]", 800190))
    }

    override fun onSessionError(context: ConnectionStateActions, e: SendbirdException) {
        super.onSessionError(context, e)
        onConnectionFailed(context, e, FailureKind.RetryFailure)
    }

    override fun onLogiReceived(context: ConnectionStateActions, command: Command) {
        super.onLogiReceived(context, command)

        when (command) {
            is LogiEventCommand.DataCommand -> {
                // A login data reply ends reconnection: the state moves to LoggingInState carrying
                // the command, then queued handlers get the user with no error.
                context.changeState(LoggingInState(command))
                context.broadcastStateC()

                EventDispatcher.dispatch(queue, context, command.user, null)
            }

            is LogiEventCommand.StatusCommand -> {
                // Reconnectable or revoked statuses only close the socket and stop the state
                // timer; no attempt is counted and nothing is rescheduled here.
                if (command.error.isReconnectable() || command.error.isSessionRevoked()) {
                    context.disconnectSocket()
                    context.stopStateTimer()
                } else {
                    onConnectionFailed(context, command.error)
                }
            }
        }
    }

    override fun reconnect(context: ConnectionStateActions) {
        super.reconnect(context)
        retryCount = 0
        scheduleReconnect(context)
    }

    override fun connect(context: ConnectionStateActions, userHandler: UserHandler?) {
        super.connect(context, userHandler)
        // A null handler is not queued; the count is reset so the next try uses the policy delay
        // for retryCount 0.
        userHandler?.let { queue.add(it) }
        retryCount = 0
        scheduleReconnect(context)
    }

    override fun onSessionTokenRevoked(context: ConnectionStateActions) {
        super.onSessionTokenRevoked(context)
        onConnectionFailed(context, SessionRevokedException("Revoked when trying to reconnect."), FailureKind.StopWithReason(DisconnectReason.SESSION_TOKEN_REVOKED))
    }

    override fun onNetworkConnected(context: ConnectionStateActions, isActive: Boolean) {
        super.onNetworkConnected(context, isActive)
        retryCount = 0
        scheduleReconnect(context)
    }

    override fun onDestroy(context: ConnectionStateActions) {
        super.onDestroy(context)
        // Cancelling both timers keeps a pending attempt or timeout from acting after this state
        // is left.
        reconnectTimer?.cancel()
        context.stopStateTimer()
    }

    private fun dispatchEvent(context: ConnectionStateActions, e: SendbirdException, isStopRequested: Boolean) {
        // Handlers get the current user with the error only when the connection is alive, the code
        // is not retryable and no stop was requested; otherwise the user is null.
        if (context.isConnectionAlive() && e.code !in RetryableErrorCodes.getCodes() && !isStopRequested) {
            EventDispatcher.dispatch(queue, context, context.currentUserManager.getCurrentUser(), e)
        } else {
            EventDispatcher.dispatch(queue, context, null, e)
        }
    }

    private fun onConnectionFailed(context: ConnectionStateActions, e: SendbirdException, stopReason: FailureKind? = null) {
        Logger.dev("onConnectionFailed(stopRetry: $stopReason")
        context.eventReporter.reportError(e)
        context.disconnectSocket()
        context.stopStateTimer()

        val maxRetryCount = context.currentUserManager.reconnectPolicy.getMaxRetries()
        // -1 means retries are unlimited
        val maxRetryCountInt = if (maxRetryCount == -1) {
            Int.MAX_VALUE
        } else maxRetryCount

        // With a maximum of 3, failures raise retryCount to 1 and then 2, each rescheduling; the
        // third gives 3 < 3, false, and ends in FailedState. With -1 only a stop kind ends it.
        if (++retryCount < maxRetryCountInt && stopReason == null) {
            dispatchEvent(context, e, false)
            scheduleReconnect(context)
        } else {
            val stopRequested = stopReason is FailureKind.StopWithReason
            val nextState = if (stopReason is FailureKind.StopWithReason) {
                LogoutState(stopReason.reason)
            } else {
                FailedState(null, e)
            }
            context.changeState(nextState)
            context.broadcastStateD()
            dispatchEvent(context, e, stopRequested)
        }
    }

    /**
     * retryCount is read before cancelling, so callers that reset it first get the delay for 0;
     * each call builds a new Timer whose task calls connectSocket once.
     */
    private fun scheduleReconnect(context: ConnectionStateActions) {
        val delay = context.currentUserManager.reconnectPolicy.getDelay(retryCount)
        reconnectTimer?.cancel()
        reconnectTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    try {
                        context.connectSocket()
                    } catch (e: SendbirdException) {
                        // A synchronous connectSocket failure passes RetryFailure, so it goes
                        // straight to FailedState without further retries.
                        this@ReconnectingState.onConnectionFailed(context, e, FailureKind.RetryFailure)
                    }
                }
            }, delay.toLong())
        }
    }

    override fun toString(): String {
        return "${getName()}(lazyCallNotAllowed=$lazyCallNotAllowed,callReconnectionStated=$callReconnectionStated)"
    }
}
