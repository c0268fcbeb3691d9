/*
 * Drives a connection state machine. Socket results, session events, network and foreground or
 * background changes, and timer expiries are queued on eventExecutor, and each task calls the
 * matching handler on whatever state is current when it runs. States call back through
 * ConnectionStateActions to open or close the socket, start timers, broadcast to session handlers
 * and switch state with changeState. Each switch replaces the current state, runs onDestroy and
 * then onCreate, and then turns the transition into a session command sent to the other event
 * listeners.
 */
package app.connection

import app.ClientContext
import app.callback.CompletionHandler
import app.callback.SessionHandler
import app.callback.UserHandler
import app.connect.Connection
import app.connect.ConnectionListener
import app.core3.CalculatorApi
import app.error2.SendbirdException
import app.events.EventDispatcher
import app.events.EventListener
import app.log.Logger
import app.session.SessionListener
import app.thread.ThreadPools
import app.listener.Broadcaster
import chat.command.LogiEventCommand
import command.Command
import command.ErrorCommand
import command.SessionCreateCommand
import command.SessionExpiredCommand
import command.SessionKeyCommand
import command.SessionRevokedCommand
import command.SessionStateCommand
import state2.ConnectingState
import state2.FailedState
import state2.IdleState
import state2.LoggingInState
import state2.LogoutState
import state2.ReconnectingState
import state2.ChatConnectionState
import stats.StatsManager
import user.CurrentUserManager
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

class ConnectionStateManager(private val sendbirdContext: ClientContext,
                                      val userId: String,
                                      private val eventDispatcher: EventDispatcher,
                                      private val wsClient: Connection,
                                      override val currentUserManager: CurrentUserManager,
                                      statCollector: StatsManager,
                                      private val broadcaster: Broadcaster<SessionHandler>)
    : ConnectionStateActions, SessionListener, EventListener {
    /**
     * Pending state timer; startStateTimer cancels any earlier one before replacing it, and
     * stopStateTimer cancels and clears it.
     */
    private var stateTimer: CalculatorApi? = null
    /**
     * Set by startBackgroundTimer; stopBackgroundTimer cancels and clears it.
     */
    private var backgroundTimer: CalculatorApi? = null
    /**
     * Starts at IdleState and is replaced by changeState; queued tasks read it when they run, not
     * when they are queued.
     */
    val currentState = AtomicReference<ChatConnectionState>(IdleState)
    /**
     * Every state handler in this class is queued here, apart from runOnHighPriority lambdas,
     * which go to highPriorityExecutor.
     */
    private val eventExecutor: ExecutorService = ThreadPools.newSingleExecutor("csm-e")
    private val highPriorityExecutor: ExecutorService = ThreadPools.newSingleExecutor("csm-he")
    override val eventReporter = EventReporter(sendbirdContext, statCollector)
    /**
     * The setter is private; connectWithData updates this same instance in place rather than
     * replacing it.
     */
    var connectionData = ConnectionManagerData()
        private set

    /**
     * Forwards socket callbacks onto eventExecutor; onConnectResult and onDisconnectResult forward
     * only when success is true, and onMessage is ignored.
     */
    private val connectionListener = object : ConnectionListener {
        override fun onConnectResult(success: Boolean, e: SendbirdException) {
            if (success) {
                eventExecutor.execute { currentState.get().onWebSocketClosed(this@ConnectionStateManager) }
            }
        }

        override fun onDisconnectResult(success: Boolean, e: SendbirdException) {
            if (success) {
                eventExecutor.execute { currentState.get().onWebSocketFailed(this@ConnectionStateManager, e) }
            }
        }

        override fun onMessage(payload: String) = Unit

        override fun onClosed() {
            eventExecutor.execute { currentState.get().onWebSocketOpened(this@ConnectionStateManager) }
        }
    }

    init {
        // Socket callbacks can reach the state machine from construction on; destroy removes this
        // listener again.
        wsClient.addListener(connectionListener)
    }

    /**
     * The data is stored before connect is queued, so connect reads these values unless a later
     * call replaces them first.
     */
    @Synchronized
    fun connectWithData(authToken: String?, wsHost: String?, handler: UserHandler?) {
        connectionData.update(authToken, wsHost)
        eventExecutor.execute { currentState.get().connect(this, handler) }
    }

    fun destroy() {
        Logger.devfDefault("ConnectionStateManager destroy called")
        wsClient.removeListener(connectionListener)
        // shutdown lets state tasks already queued finish but accepts no new ones.
        eventExecutor.shutdown()
    }

    /**
     * Blocks until disconnect returns. Calling this on eventExecutor's own thread would deadlock,
     * because the task queues behind the caller.
     */
    fun invokeStateCommandAndWait(handler: CompletionHandler?) {
        eventExecutor.submit {
            currentState.get().disconnect(this, handler)
        }.get()
    }

    fun dispatchStateChange(currentState: ChatConnectionState, destinationState: ChatConnectionState) {
        // Picks the notification from the destination and, for LoggingInState, also from the
        // source: from ConnectingState it is SessionKeyCommand, from ReconnectingState
        // SessionExpiredCommand, and from any other source nothing is sent. Destinations not
        // listed, such as IdleState, return without broadcasting.
        val notification = when (destinationState) {
            is ConnectingState -> SessionCreateCommand(userId, connectionData.authToken)
            is LoggingInState -> when (currentState) {
                is ConnectingState -> SessionKeyCommand(destinationState.reason)
                is ReconnectingState -> SessionExpiredCommand(destinationState.reason)
                else -> return
            }
            is FailedState -> ErrorCommand(destinationState.reason)
            is ReconnectingState -> SessionStateCommand(destinationState.lazyCallNotAllowed)
            is LogoutState -> SessionRevokedCommand(destinationState.reason)
            else -> return
        }
        // These three notifications make broadcast wait until every other listener calls its
        // completion handler or the dispatcher's default 10-second timeout passes, so the thread
        // calling changeState is held that long.
        val isBlockingMode = notification is SessionRevokedCommand ||
                notification is SessionKeyCommand ||
                notification is SessionExpiredCommand
        // Passing this as exclude keeps the manager from receiving its own notification.
        eventDispatcher.broadcast(notification, this, isBlockingMode)
    }

    fun scheduleStateEntry() {
        // Run by the background timer, or directly when the computed delay is not positive.
        eventExecutor.execute { currentState.get().onEnterBackground(this) }
    }

    override fun sendCommand(command: LogiEventCommand.DataCommand) {
        // The command goes both to the current user manager's queue and, as its payload, to the
        // context's poll buffer.
        currentUserManager.enqueue(command)
        sendbirdContext.pollBuffer.add(command.payload)
    }

    override fun onSessionError(e: SendbirdException) {
        eventExecutor.submit {
            currentState.get().onSessionError(this, e)
        }
    }

    override fun onSessionRevoked() {
        eventExecutor.submit {
            currentState.get().onSessionTokenRevoked(this)
        }
    }

    override fun onSessionRefreshed() {
        eventExecutor.execute {
            currentState.get().onSessionRefreshed(this)
        }
    }

    override fun handleCommand(command: Command, completionHandler: () -> Unit) {
        if (command is LogiEventCommand) {
            // Reporting happens on the caller's thread before the state sees the command, so the
            // stat is written whatever the state later does with it.
            eventReporter.reportLogiEvent(command)
            eventExecutor.execute {
                currentState.get().onLogiReceived(this, command)
            }
        }
        // Called at once, without waiting for onLogiReceived, so a blocking broadcast is released
        // as soon as the task is queued; commands that are not LogiEventCommand are acknowledged
        // with no other work.
        completionHandler()
    }

    fun startBackgroundTimer() {
        // Only LoggingInState closes the socket here; every state still gets onEnterBackground,
        // now or after the delay.
        if (currentState.get() is LoggingInState) {
            closeSocket()
        }
        // The timer fires 500 before the poll buffer timeout: a timeout of 3000 gives a delay of
        // 2500, while 500 or less gives 0 or below and onEnterBackground is queued at once.
        val timeout = sendbirdContext.pollBuffer.timeout - 500L
        if (timeout > 0) {
            // The reference is kept so that stopBackgroundTimer can cancel the timer if it runs
            // first.
            backgroundTimer = CalculatorApi("csm-bcd", maxOf(timeout, 0L)) { scheduleStateEntry() }.also { it.start() }
        } else {
            scheduleStateEntry()
        }
    }

    override fun closeSocket() {
        wsClient.close()
    }

    override fun broadcastStateD() {
        broadcaster.broadcast {
            onSessionClosed()
        }
    }

    fun stopBackgroundTimer() {
        // The null-safe cancel means calling this with no timer running still queues
        // onEnterForeground.
        backgroundTimer?.cancel(true)
        backgroundTimer = null
        eventExecutor.execute { currentState.get().onEnterForeground(this@ConnectionStateManager) }
    }

    override fun isConnectionAlive(): Boolean {
        return sendbirdContext.isRetryEnabled
    }

    override fun broadcastStateA() {
        broadcaster.broadcast { onSessionRestored(userId) }
    }

    override fun broadcastStateB() {
        broadcaster.broadcast { onTokenChanged(userId) }
    }

    fun scheduleUserStateSync() {
        // isActive is read inside the task, so the state gets its value at run time rather than at
        // call time.
        eventExecutor.execute { currentState.get().onNetworkConnected(this, sendbirdContext.isActive) }
    }

    override fun isUseLocalCache(): Boolean {
        return sendbirdContext.isUseLocalCache
    }

    @Throws(SendbirdException::class)
    override fun connectSocket() {
        Logger.debugDefault("tryConnect")
        // Setting the host also stamps the connect start time, so the next report from
        // eventReporter measures from this attempt.
        eventReporter.setCustomHostUrl(connectionData.wsHostUrl)
        // Uses the values last stored by connectWithData; a null token or host is passed through
        // as it is.
        wsClient.connect(userId, connectionData.authToken, connectionData.wsHostUrl)
    }

    fun scheduleStateStatus() {
        eventExecutor.execute { currentState.get().onNetworkDisconnected(this) }
    }

    override fun broadcastStateE() {
        broadcaster.broadcast { onSessionOpened() }
    }

    override fun startStateTimer(delay: Long) {
        Logger.devfDefault("[" + currentState.get().getName() + "] startStateTimer(delay: " + delay + ")")
        // Without this cancel, the replaced timer could still fire and queue a second
        // onStateTimedOut.
        stateTimer?.cancel(true)
        stateTimer = CalculatorApi("csm-sst", delay) {
            // The timeout goes through eventExecutor, so it is handled in order with other state
            // events and by the state current at firing time, which may not be the one that
            // started the timer.
            eventExecutor.execute { currentState.get().onStateTimedOut(this) }
        }.also {
            it.start()
        }
    }

    fun scheduleStateExit() {
        // The state is checked on the caller's thread. reconnect then runs on whatever state is
        // current when the task executes.
        if (currentState.get() is FailedState) {
            eventExecutor.execute { currentState.get().reconnect(this) }
        }
    }

    override fun broadcastStateC() {
        broadcaster.broadcast { onSessionExpired() }
    }

    override fun changeState(destination: ChatConnectionState): Boolean {
        val current = currentState.get()
        Logger.debugDefault("changeState(current: $current, destination: $destination)")
        // Names are compared, so a destination with the current state's name returns false and
        // runs no callbacks. Otherwise the old state's onDestroy runs before the new state's
        // onCreate, and both finish before the broadcast.
        if (current.getName() != destination.getName()) {
            // pendingLogout becomes true on entering LoggingInState and false on any other
            // successful switch.
            sendbirdContext.pendingLogout.set(destination is LoggingInState)
            // The destination is swapped in before the callbacks, so code in onDestroy or onCreate
            // that reads currentState already sees the destination.
            val previous = currentState.getAndSet(destination)
            previous.onDestroy(this)
            destination.onCreate(this)
            // current, read before the swap, is the source used to choose the notification.
            dispatchStateChange(current, destination)
            return true
        } else {
            return false
        }
    }

    override fun runOnHighPriority(lambda: () -> Unit) {
        // Lambdas here bypass the event queue, so they are not ordered with eventExecutor tasks.
        highPriorityExecutor.execute(lambda)
    }

    override fun stopStateTimer() {
        Logger.devfDefault("[" + currentState.get().getName() + "] stopStateTimer()")
        stateTimer?.cancel(true)
        stateTimer = null
    }

    override val reconnectDelay: Long
        get() = TimeUnit.SECONDS.toMillis((sendbirdContext.config.reconnectBaseDelay + sendbirdContext.config.reconnectRandomDelay).toLong())

    override fun disconnectSocket() {
        Logger.debugDefault("tryDisconnect")
        wsClient.disconnect()
    }
}
