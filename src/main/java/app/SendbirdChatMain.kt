/*
 * Wires the chat client's parts together and drives its connection lifecycle. The constructor
 * builds one shared ClientContext, passes it to each collaborator, and registers them all with a
 * single EventDispatcher. It also subscribes itself to app-state and network changes. connect,
 * disconnect and handleLogout create, reuse or tear down the one ConnectionStateManager held in
 * connectionManager. Once a connection attempt finishes, local caching jobs run on a single-thread
 * executor before the caller's handler is told the result. Session commands arriving through
 * handleCommand trigger logout, cache dropping or cache clearing.
 */
package app

import android.content.Context
import android.util.Log
import app.broadcast.ChannelCacheHandler
import app.callback.ChannelHandler
import app.callback.CompletionHandler
import app.callback.SessionHandler
import app.callback.UserHandler
import app.channel.CachePolicy
import app.channel.DbManager
import app.channel.changelog.ChangeLogDependencies
import app.channel.update.AutoResender
import app.channel.update.MessageSender
import app.chat.member.User
import app.connect.WebSocketClientImpl
import app.connection.ConnectionStateManager
import app.core3.ApiResponse
import app.core3.buildBaseUrl
import app.error2.SendbirdException
import app.events.EventDispatcher
import app.events.EventListener
import app.handler.ConnectionEventHandler
import app.handler.HttpApiClient
import app.log.Logger
import app.sendbird.main.ConnectionState
import app.session.RequestQueue
import app.session.RequestQueueImpl
import app.session.SessionManager
import app.stats.StatsUploadRequest
import app.thread.ThreadPools
import cache.CacheCleaner
import channel.OpenChannel
import com.google.gson.JsonObject
import command.ErrorCommand
import command.SessionClearCommand
import command.SessionCommand
import command.SessionCreateCommand
import command.SessionKeyCommand
import command.SessionRevokedCommand
import command.SessionStateCommand
import command.SessionExpiredCommand
import command.SessionRefreshCommand
import core.AppStateHandler
import core.CommandHandler
import core.ConnectionHandlerRegistry
import core.ConnectionLifecycleListener
import core.NetworkReceiver
import db.DbHandler
import user.CurrentUserManager
import java.util.concurrent.ExecutorService
import command.Command
import protocol.CommandSender
import state2.LoggingInState
import state2.FailedState
import state2.IdleState
import state2.LogoutState
import state2.ReconnectingState
import state2.ConnectingState
import state2.ChatConnectionState
import stats.StatsManager

/**
 * Serves as command handler, lifecycle listener and event listener. The registrations made in init
 * for these roles are removed again in destroy.
 */
class SendbirdChatMain(
    appId: String, applicationContext: Context,
    applicationStateHandler: AppStateHandler, networkReceiver: NetworkReceiver, useLocalCache: Boolean
) : CommandHandler, ConnectionLifecycleListener, EventListener {

    /**
     * Null until the first connect and null again after handleLogout. Readers use a safe call or a
     * local copy, and a null manager is treated as not connected.
     */
    var connectionManager: ConnectionStateManager? = null
    val appStateHandler: AppStateHandler
    val networkReceiver: NetworkReceiver
    val connectionHandlers: ConnectionHandlerRegistry<SessionHandler>
    val context: ClientContext
    val broadcaster: EventDispatcher
    val statsFlusher: StatsManager
    val eventManager: CurrentUserManager
    val requestSender: SessionManager
    val cacheManager: WebSocketClientImpl
    val authManager: HttpApiClient
    val channelManager: ConnectionEventHandler
    val requestQueue: RequestQueue
    val dbExecutor: ExecutorService
    val cacheState: DbManager
    val localCacheManager: ChannelCacheHandler
    val pollManager: ChangeLogDependencies

    /**
     * The order matters. The context must exist before every manager that takes it.
     * requestSender.user and context.requestQueue are set only after requestQueue is built,
     * because RequestQueueImpl itself needs requestSender in its constructor.
     */
    init {
        appStateHandler = applicationStateHandler
        this.networkReceiver = networkReceiver
        connectionHandlers = ConnectionHandlerRegistry(true)
        // The context's isActive flag starts from the app state handler's current state, not from
        // a default.
        context = ClientContext(appId, useLocalCache, applicationContext, connectionHandlers, applicationStateHandler.isActive())
        broadcaster = EventDispatcher()
        statsFlusher = StatsManager(applicationContext, ::onStatsFlushed)
        eventManager = CurrentUserManager(context, broadcaster)
        requestSender = SessionManager(context)
        cacheManager = WebSocketClientImpl(context, requestSender)
        authManager = HttpApiClient(context, appId.buildBaseUrl(), statsFlusher)
        channelManager = ConnectionEventHandler(context, authManager, cacheManager, broadcaster, CommandSender(context, broadcaster))
        requestQueue = RequestQueueImpl(context, channelManager, requestSender)
        dbExecutor = ThreadPools.newSingleExecutor("scm-dbt")
        cacheState = DbManager()
        // Closes the cycle between the session manager and the queue: the queue received
        // requestSender above, and the sender now gets the queue back.
        requestSender.user = requestQueue
        applicationStateHandler.addObserver(this)
        networkReceiver.addListener(this)
        context.requestQueue = requestQueue
        localCacheManager = ChannelCacheHandler(context, requestQueue, cacheState)
        localCacheManager.messageManager = MessageSender(context, localCacheManager, AutoResender())
        pollManager = ChangeLogDependencies(context, requestQueue, localCacheManager)
        // Fills the lateinit pollManager of the context held by the poll manager, so that property
        // is set before the constructor returns.
        pollManager.context.pollManager = pollManager
        // All event-reacting components built above share one dispatcher, and this object joins
        // them last.
        broadcaster.addListener(requestQueue)
        broadcaster.addListener(requestSender)
        broadcaster.addListener(localCacheManager)
        broadcaster.addListener(eventManager)
        broadcaster.addListener(statsFlusher)
        broadcaster.addListener(this)
    }

    /**
     * App will be destroyed
     */
    fun destroy() {
        // Stops the manager and the stats uploader, then shuts down dbExecutor so it accepts no
        // new caching jobs. Finally it undoes the three registrations made in init.
        // connectionManager itself is not nulled here.
        Logger.devfDefault("SendbirdChatMain destroy called")
        connectionManager?.destroy()
        statsFlusher.destroy()
        dbExecutor.shutdown()
        broadcaster.removeListener(this)
        appStateHandler.removeObserver(this)
        networkReceiver.removeListener(this)
    }

    fun disconnect(completionHandler: CompletionHandler?) {
        val scm = connectionManager
        Logger.devfDefault("Disconnect - connectionStateManager exists:" + (scm != null))
        if (scm != null) {
            // The completion handler goes to the manager's state command. With no manager there is
            // nothing to close, so the handler completes at once.
            scm.invokeStateCommandAndWait(completionHandler)
        } else {
            completionHandler?.onComplete()
        }
    }

    fun getConnectionState(): ConnectionState {
        // A missing manager gives null here, which the mapping below reports as CLOSED.
        val state: ChatConnectionState? = connectionManager?.currentState?.get()
        // This when is an expression with no else, so every ChatConnectionState subtype must be listed. A new
        // state won't compile until it is mapped here.
        return when (state) {
            is LoggingInState -> ConnectionState.OPEN
            is ReconnectingState, is ConnectingState -> ConnectionState.CONNECTING
            is IdleState, is FailedState, is LogoutState, null -> ConnectionState.CLOSED
        }
    }

    /**
     * A revoked session logs out fully. ErrorCommand drops cached data with policy NONE.
     * SessionClear reruns the caching jobs with no error and clears open-channel and general
     * caches. SessionKey clears only CacheCleaner. The remaining types do nothing.
     */
    fun handleSessionCommand(command: SessionCommand) {
        when (command) {
            is SessionRevokedCommand -> {
                handleLogout()
            }
            is ErrorCommand -> {
                handleDisconnect()
            }
            is SessionClearCommand -> {
                // Null means the jobs run as after a successful connection, but only if caching is
                // on and a user is still set.
                startLocalCachingJobs(null)
                OpenChannel.onSessionCleared()

                CacheCleaner.clean()
            }
            is SessionKeyCommand -> {
                CacheCleaner.clean()
            }
            is SessionCreateCommand -> {
            }
            is SessionStateCommand, is SessionExpiredCommand, is SessionRefreshCommand -> {
            }
        }
    }

    /**
     * Unlike handleLogout, this keeps the connection manager and the user in place and only clears
     * the cache with policy NONE.
     */
    fun handleDisconnect() {
        val scm = connectionManager
        Logger.devfDefault("handleDisconnect : " + scm?.userId)
        clearCache(CachePolicy.NONE)
    }

    /**
     * The session is torn down only when a manager exists, but the DB_AND_MEMORY cache clear at
     * the end runs in every case.
     */
    fun handleLogout() {
        Logger.devfDefault("handleLogout()")
        val scm = connectionManager
        scm?.let {
            // Removing the manager from the dispatcher before destroying it stops further events
            // from reaching it.
            broadcaster.removeListener(it)
            context.sessionId = ""
            // A null user makes context.isLoggedOut true, which stops startLocalCachingJobs from
            // touching the cache on later results.
            context.user = null

            OpenChannel.clearCache()

            requestSender.listener = null
            connectionManager?.destroy()
            connectionManager = null
        }
        clearCache(CachePolicy.DB_AND_MEMORY)
    }

    fun initialize(context: Context, handler: DbHandler) {
        localCacheManager.initialize(context, handler)
    }

    fun getChannelHandler(identifier: String): ChannelHandler? {
        return localCacheManager.getHandler(false, identifier)
    }

    fun getConnectionHandler(identifier: String): SessionHandler? {
        return connectionHandlers.findHandler(identifier)
    }

    /**
     * Only a SessionCommand is acted on. completionHandler runs afterwards on the same thread for
     * every command type.
     */
    override fun handleCommand(command: Command, completionHandler: () -> Unit) {
        when (command) {
            is SessionCommand -> handleSessionCommand(command)
        }
        completionHandler()
    }

    override fun onForeground() {
        // Without a manager only the flag changes. With one, leaving the background stops its
        // background timer.
        context.isActive = true
        connectionManager?.stopBackgroundTimer()
    }

    override fun onBackground() {
        // Going to the background starts the manager's background timer; onForeground stops it
        // again.
        context.isActive = false
        connectionManager?.startBackgroundTimer()
    }

    override fun resumeDelivery() {
        // Re-enables delivery in the shared context, then asks the manager, if any, to schedule a
        // user state sync.
        context.isDeliveryEnabled = true
        connectionManager?.scheduleUserStateSync()
    }

    override fun pauseDelivery() {
        // Disables delivery in the shared context, then asks the manager, if any, to schedule a
        // state status update.
        context.isDeliveryEnabled = false
        connectionManager?.scheduleStateStatus()
    }

    fun addChannelHandler(identifier: String, handler: ChannelHandler) {
        localCacheManager.addHandler(identifier, handler)
    }

    fun addConnectionHandler(identifier: String, handler: SessionHandler, replaceExisting: Boolean = false) {
        connectionHandlers.addHandler(identifier, handler, replaceExisting)
    }

    /**
     * Synchronized, so overlapping connect calls see one consistent connectionManager. The three
     * branches cover no manager, the same user connecting again, and a switch to another user.
     */
    @Synchronized
    fun connect(
        userId: String,
        sessionKey: String?,
        apiHost: String?,
        wsHost: String?,
        handler: UserHandler?
    ) {
        // The base URL is reset on every call. A null apiHost falls back to the URL built from
        // appId.
        authManager.setBaseUrl(apiHost ?: context.appId.buildBaseUrl())

        // 1. Check if there is connected user
        val scm = connectionManager
        Logger.devfDefault("SendbirdChatMain connect with $userId")
        if (scm == null) {
            Logger.devfDefault("No connected user")
            val s = createConnectionManager(userId)
            connectionManager = s
            s?.connectWithData(sessionKey, wsHost) { user, e ->
                // 1) First time connection
                setupLocalCachingAndNotify(user, e, handler)
            }
        } else if (scm.userId == userId) {
            // 2. There is already connected with same user id
            Logger.devfDefault("Connect with same user $userId")
            // For the same user the existing manager is reused, keeping its registrations; no new
            // manager is created.
            scm.connectWithData(sessionKey, wsHost) { user, e ->
                setupLocalCachingAndNotify(user, e, handler)
            }
        } else if (scm.userId != userId) {
            Logger.devfDefault(
                "Connect with different user ${scm.userId}, $userId"
            )
            val s = scm
            // 3. There is already connected with another user id
            // 3-1) Disconnect previous user
            s.invokeStateCommandAndWait {
                // This mirrors handleLogout's unregister-then-destroy. requestSender.listener and
                // the reconnect handler are overwritten by createConnectionManager just after.
                broadcaster.removeListener(s)
                s.destroy()
                val s1 = createConnectionManager(userId)
                connectionManager = s1
                s1?.connectWithData(sessionKey, wsHost) { user, e ->
                    setupLocalCachingAndNotify(user, e, handler)
                }
            }
        }
    }

    private fun setupLocalCachingAndNotify(user: User?, e: SendbirdException?, handler: UserHandler?) {
        Logger.devfDefault(
            ">> setupLocalCachingDataAndNotify(). useLocalCaching: %s, e: %s",
            context.isUseLocalCache,
            Log.getStackTraceString(e)
        )
        // With caching on, the caching jobs and then the handler run on dbExecutor, off the
        // calling thread. A failing job is only logged, and the handler still receives the
        // original user and error.
        if (context.isUseLocalCache) {
            try {
                dbExecutor.submit {
                    try {
                        startLocalCachingJobs(e)
                    } catch (jobException: Exception) {
                        Logger.devThrowable(jobException)
                    }
                    handler?.onResult(user, e)
                }
            } catch (exception: Exception) {
                Logger.devThrowable(exception)
                handler?.onResult(user, e)
            }
        } else {
            handler?.onResult(user, e)
        }
    }

    fun startLocalCachingJobs(e: SendbirdException?) {
        Logger.devfDefault(
            "startLocalCachingJobs(), exception: " +
                    Log.getStackTraceString(e) + ", useLocalCache: " + context.isUseLocalCache +
                    ", isLoggedOut: " + context.isLoggedOut
        )
        // Both conditions are needed. For example, after handleLogout sets user to null, a later
        // SessionClearCommand leaves the local cache untouched.
        if (context.isUseLocalCache && !context.isLoggedOut) {
            localCacheManager.onConnectionResult(e)
        }
    }

    fun clearCache(clearCache: CachePolicy) {
        localCacheManager.clearCache(clearCache)
    }

    /**
     * Sends flushed stats through the request queue.
     *
     * @param key          Key of the stats request
     * @param stats        Stats entries to send
     * @param callAndQueue Receives the response of the request
     */
    private fun onStatsFlushed(
        key: String,
        stats: List<JsonObject>,
        callAndQueue: (ApiResponse<JsonObject>) -> Unit
    ) {
        val p = StatsUploadRequest(key, stats)

        // The flushed entries go out as one upload request for key, and the queue's response is
        // forwarded unchanged to the stats manager's callback.
        requestQueue.call(p) { response ->
            callAndQueue(response)
        }
    }

    fun createConnectionManager(userId: String): ConnectionStateManager {
        // The new manager shares this client's context, dispatcher, websocket client, user
        // manager, stats manager and connection handler registry.
        val s = ConnectionStateManager(context, userId, broadcaster, cacheManager, eventManager, statsFlusher, connectionHandlers)
        // Each new manager becomes the reconnect target, the session listener and a dispatcher
        // listener. handleLogout removes the last two.
        requestQueue.setReconnectHandler(s::scheduleStateExit)
        requestSender.listener = s
        broadcaster.addListener(s)
        return s
    }
}
