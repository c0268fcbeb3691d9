package app.core3

import app.thread.ThreadPools
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * A timer on its own thread [name]: [action] runs once after [delay] ms (start), or every
 * [period] ms after [delay] (startRepeating). Used by the connection state manager, the pinger
 * and the ack map.
 */
class CalculatorApi(
    private val name: String,
    private val delay: Long,
    private val period: Long,
    private val repeat: Boolean,
    private val action: () -> Unit
) {
    constructor(name: String, delay: Long, action: () -> Unit) : this(name, delay, 0L, false, action)

    private val executor = ThreadPools.newSingleScheduledExecutor(name)
    private var future: ScheduledFuture<*>? = null

    @Synchronized
    fun start() {
        future = executor.schedule({ runAction() }, delay, TimeUnit.MILLISECONDS)
    }

    @Synchronized
    fun startRepeating() {
        if (!repeat || period <= 0) return start()
        future = executor.scheduleAtFixedRate({ runAction() }, delay, period, TimeUnit.MILLISECONDS)
    }

    @Synchronized
    fun stop(interrupt: Boolean = false) {
        future?.cancel(interrupt)
        future = null
        executor.shutdown()
    }

    fun cancel(interrupt: Boolean) = stop(interrupt)

    private fun runAction() {
        try {
            action()
        } catch (e: Exception) {
            app.log.Logger.devThrowableDefault(e)
        }
    }

    override fun toString(): String = "CalculatorApi($name)"
}
