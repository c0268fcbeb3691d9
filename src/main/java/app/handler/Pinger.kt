/*
 * Keeps a connection checked by sending PingCommands from a repeating CalculatorApi and waiting
 * for activity after each one. Every ping starts a one-shot pong CalculatorApi, which activity
 * reported through onActive removes before it fires. The first tick after start always pings.
 * Later ticks ping only when no activity was recorded within about pingInterval. start, stop and
 * the pong methods are synchronized on the instance, while sendPing and onActive are not.
 */
package app.handler

import app.ClientContext
import app.core3.CalculatorApi
import app.error2.SendbirdException
import app.error2.ServerUnreachableException
import app.log.LogCategory
import app.log.Logger
import chat.command.OutgoingCommand
import chat.command.PingCommand
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Pings on a repeating timer and starts a pong timer after each ping. onActive cancels the pong
 * timer. If the pong timer fires, onPongTimedOut gets a ServerUnreachableException.
 */
class Pinger(
    private val context: ClientContext,
    private val pingInterval: Int,
    private val pongInterval: Int,
    private val sendCallback: (OutgoingCommand) -> Unit,
    private val onPongTimedOut: (SendbirdException) -> Unit,
) {

    private var pingTimer: CalculatorApi? = null
    /**
     * In milliseconds. Starting at zero makes the first diff huge, so the first unforced ping is
     * never skipped.
     */
    private var lastActiveTime = 0L
    private var pongTimer: CalculatorApi? = null

    /**
     * start sets this to true. getAndSet(false) in onPingTimer then makes only the first tick
     * after each start a forced ping.
     */
    private val canSendPing = AtomicBoolean(true)

    fun onActive() {
        Logger.devfTagged(LogCategory.PINGER, ">> Pinger::onActive()")
        lastActiveTime = System.currentTimeMillis()
        stopPongTimer()
    }

    fun sendPing(forcedPing: Boolean) {
        // 연속 ping을 막기 위함
        val diff = System.currentTimeMillis() - lastActiveTime + 500
        if (!forcedPing && diff < pingInterval) {
            Logger.devfTagged(LogCategory.PINGER, "-- skip sendPing interval=${pingInterval}, diff=$diff")
            return
        }
        Logger.devfTagged(LogCategory.PINGER, "[Pinger] sendPing(forcedPing: $forcedPing)")

        // The ping carries context.isActive at send time.
        val ping = PingCommand(context.isActive)
        sendCallback(ping)
        startPongTimer()
    }

    @Synchronized
    fun start() {
        Logger.devfTagged(LogCategory.PINGER, "[Pinger] start()")
        canSendPing.set(true)
        // A running ping CalculatorApi and any pong wait are stopped before the replacement is
        // created, so restarts do not stack tickers.
        pingTimer?.let {
            it.stop()
            stopPongTimer()
        }
        CalculatorApi(
            "c-ping", 0L, pingInterval.toLong(), true, { onPingTimer() }
        ).also {
            pingTimer = it
        }.startRepeating()
    }

    @Synchronized
    fun startPongTimer() {
        Logger.devfTagged(LogCategory.PINGER, "++ startPongTimer() pongTimer: $pongTimer")
        // A new ping replaces any pong wait still running, so the deadline always counts from the
        // latest ping.
        pongTimer?.stop(true)
        CalculatorApi("pong", pongInterval.toLong()) { onPongTimeout() }
            .also { pongTimer = it }
            .start()
    }

    @Synchronized
    fun stop() {
        Logger.devfTagged(LogCategory.PINGER, "[Pinger] stop ${pingTimer ?: "timer is null"}")
        pingTimer?.stop()
        stopPongTimer()
    }

    @Synchronized
    fun stopPongTimer() {
        Logger.devfTagged(LogCategory.PINGER, "++ stopPongTimer() pongTimer: $pongTimer")
        // Clearing the field lets a later call see that no pong wait is running, and keeps the old
        // instance from being stopped twice.
        pongTimer?.stop(true)
        pongTimer = null
    }

    private fun onPingTimer() {
        Logger.devfTagged(LogCategory.PINGER, ">> Pinger::onTimeout(timer : $pingTimer)")
        // Only the first tick after start forces the ping; later ticks pass false and go through
        // the interval check.
        sendPing(canSendPing.getAndSet(false))
    }

    private fun onPongTimeout() {
        Logger.devfTagged(LogCategory.PINGER, "[Pinger] sendPing timeout")
        // Only reports the failure. The ping CalculatorApi keeps running until stop or start is
        // called.
        onPongTimedOut(ServerUnreachableException("sendPing timed out."))
    }
}
