package app

import android.os.Handler
import app.core3.dispatchOrPost
import app.sendbird.main.DispatchMode
import app.thread.ThreadPools
import java.util.concurrent.ExecutorService

class ExecutionConfig {
    var handler: Handler? = null
    val executor: ExecutorService = ThreadPools.newCachedExecutor("o-toe")
    var enabled = true
    var dispatchMode = DispatchMode.UI_THREAD
    var maxRetries = 10
    var retryDelayMs = 1000

    fun dispatch(runnable: Runnable) {
        when (dispatchMode) {
            DispatchMode.NEW_THREAD -> executor.execute(runnable)
            // If no handler is set, HANDLER mode does not run the runnable.
            DispatchMode.HANDLER -> handler?.post(runnable)
            DispatchMode.UI_THREAD -> dispatchOrPost(runnable) { it.run() }
        }
    }

    var timeoutSeconds = 30
    /**
     * The Long factor keeps the product from overflowing Int, so 30 seconds gives 30000.
     */
    val timeoutMillis
        get() = timeoutSeconds * 1000L

    /** Seconds the socket may take to open (app.connect.WebSocketClientImpl). */
    var connectTimeout = 10L

    /** Seconds a command waits for its ack (app.handler.AckMap). */
    var ackTimeoutSeconds = 10

    fun ackTimeout(): Long = ackTimeoutSeconds * 1000L

    /** Seconds that a blocking wait (the session refresh's LOGI) may take. */
    val timeout: Long
        get() = timeoutSeconds.toLong()

    /** Seconds before a reconnection state gives up on its attempt (ConnectionStateManager). */
    var reconnectBaseDelay = 3
    var reconnectRandomDelay = 0

    /** API calls that the message syncs may make at once (MessageSyncManager.start caps it at 4). */
    var maxApiCall = 4
}
