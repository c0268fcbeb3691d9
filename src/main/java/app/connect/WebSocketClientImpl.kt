package app.connect

import app.ClientContext
import app.core3.Either
import app.core3.UrlEncoder
import app.error2.ConnectionClosedException
import app.error2.SendbirdException
import app.error2.ServerUnreachableException
import app.handler.Pinger
import app.listener.Broadcaster
import app.listener.ListenerRegistry
import app.log.LogCategory
import app.log.LogLevel
import app.log.Logger
import app.session.SessionApi
import app.thread.ThreadPools
import chat.command.OutgoingCommand
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * Wraps one OkHttp WebSocket: connect() opens it, send() writes serialized commands to it,
 * incoming text is split into newline-terminated messages, and every socket event is relayed to
 * the registered ConnectionListeners; listener registration is delegated to the broadcaster.
 */
class WebSocketClientImpl(
    private val context: ClientContext,
    private val sessionManager: SessionApi,
    private val broadcaster: Broadcaster<ConnectionListener> = Broadcaster(false)
) : Connection,
    ListenerRegistry<ConnectionListener> by broadcaster {

    /**
     * Set by connect() and cleared by quit(); while it is null, send() throws
     * ConnectionClosedException.
     */
    private var webSocket: WebSocket? = null
    /**
     * Holds text left over from earlier frames until a newline completes it; StringBuffer is
     * synchronized.
     */
    private val messageBuffer = StringBuffer()
    /**
     * A single thread runs all posted broadcasts in the order they were posted, off the OkHttp
     * callback thread.
     */
    private val executor: ExecutorService = ThreadPools.newSingleExecutor("wsci-d")
    /**
     * Set to true only by disconnect(); the callbacks pass its negation as shouldReconnect, so a
     * close the caller asked for is reported with shouldReconnect false.
     */
    private val disconnectCalled = AtomicBoolean(false)

    /**
     * A read timeout of zero disables it in OkHttp, so an idle socket between pings is not
     * dropped.
     */
    private val httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(context.config.connectTimeout, TimeUnit.SECONDS)
        .readTimeout(0, TimeUnit.MILLISECONDS) // no timeout for WebSocket
        .build()

    /**
     * Moves from IDLE to CONNECTING in connect(), to CONNECTED in onOpen, and to CLOSED in quit()
     * or when building the request fails.
     */
    private val connectionState = AtomicReference(Connection.ConnectionState.IDLE)

    /**
     * The pinger sends through this client's send(), and its errors are posted like socket
     * failures, using the same shouldReconnect rule.
     */
    private val pingManager = Pinger(
        context,
        context.pollBuffer.pingInterval,
        context.pollBuffer.pongInterval,
        ::send,
        { error -> postError(!disconnectCalled.get(), error) }
    )

    /**
     * These callbacks run on OkHttp's thread; each one hands its result to the executor through a
     * post method.
     */
    private val socketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            Logger.devfDefault("onOpen instance : ${this@WebSocketClientImpl}")

            // The state is set before posting, so connect() calls made from then on are ignored as
            // already connected.
            connectionState.set(Connection.ConnectionState.CONNECTED)

            // The handshake is null for a non-TLS connection, in which case nothing is logged.
            response.handshake?.let { handshake ->
                val debugMessage = handshake.tlsVersion.javaName
                Logger.debugTagged(LogCategory.CONNECTION, "Socket opened: TLS version = $debugMessage")
            }

            postConnected()
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            Logger.logLowestPriority(
                LogCategory.CONNECTION,
                LogLevel.DEBUG to "Socket closed",
                LogLevel.DEV to "WebSocketClient[${System.identityHashCode(this)}] onFailed - " +
                    "disconnectCalled=${disconnectCalled.get()}, $t, $response"
            )
            // quit() runs first, so the socket is released and the state is CLOSED before the
            // error is queued.
            quit()

            postError(!disconnectCalled.get(), ServerUnreachableException("Socket onFailure() called by $t", t))
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            // Any incoming text counts as activity for the pinger.
            pingManager.onActive()
            messageBuffer.append(text)
            var index: Int

            // For example, with "a\nb" buffered, index is 1, "a" is posted and "b" stays in the
            // buffer until a later frame brings its newline. A lone "\n" posts an empty string.
            while(messageBuffer.indexOf("\n").also { index = it } >= 0) {
                val raw = messageBuffer.substring(0, index)
                messageBuffer.delete(0, index+1)
                postMessage(raw)
            }
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            Logger.logLowestPriority(
                LogCategory.CONNECTION,
                LogLevel.DEBUG to "Socket closed",
                LogLevel.DEV to "WebSocketClient[${System.identityHashCode(this)}] onClosed(code: $code, reason: $reason) - " +
                    "disconnectCalled=${disconnectCalled.get()}"
            )
            // This is the same teardown as onFailure. If disconnect() already ran quit(), this
            // call returns early, but the event is still posted with shouldReconnect false.
            quit()
            postDisconnected(!disconnectCalled.get(), SendbirdException("WS connection closed by server. $code", 800200))
        }
    }

    // Broadcast to registered connection listeners
    private fun broadcastDisconnected(shouldReconnect: Boolean, e: SendbirdException) {
        broadcaster.broadcast {
            onConnectResult(shouldReconnect, e)
        }
    }

    private fun broadcastError(shouldReconnect: Boolean, e: SendbirdException) {
        broadcaster.broadcast {
            onDisconnectResult(shouldReconnect, e)
        }
    }

    private fun broadcastMessage(rawMessage: String) {
        broadcaster.broadcast {
            onMessage(rawMessage)
        }
    }

    private fun broadcastConnected() {
        broadcaster.broadcast {
            onClosed()
        }
    }

    /**
     * The command is serialized and logged before the null check, so a failed send is still
     * logged.
     */
    @Throws(SendbirdException::class)
    override fun send(command: OutgoingCommand) {
        val commandText = command.serialize()
        Logger.debugTagged(LogCategory.CONNECTION, "Socket send: $commandText")
        // A local copy keeps a concurrent quit(), which nulls the field, from affecting the send
        // between the check and the use.
        val webSocket = webSocket
            ?: throw ConnectionClosedException("Websocket null when trying to send a command $command.")

        try {
            webSocket.send(commandText)
        } catch (e: Exception) {
            // Any exception from OkHttp is rethrown wrapped in a SendbirdException.
            throw SendbirdException(e, 800210)
        }
    }

    // Post broadcasts to the single-thread executor.
    private fun postDisconnected(shouldReconnect: Boolean, e: SendbirdException) {
        executor.execute {
            broadcastDisconnected(shouldReconnect, e)
        }
    }

    private fun postError(shouldReconnect: Boolean, e: SendbirdException) {
        executor.execute {
            broadcastError(shouldReconnect, e)
        }
    }

    private fun postMessage(message: String) {
        executor.execute {
            broadcastMessage(message)
        }
    }

    private fun postConnected() {
        executor.execute {
            broadcastConnected()
        }
    }

    /**
     * The DEBUG line carries the URL rebuilt with the secret masked, while the INTERNAL line
     * carries the real URL.
     */
    private fun logConnectUrl(
        uri: String,
        urlParams: ConnectRequestUrlParams,
        logDevStr: String
    ) {
        // Mask the access token or session key before logging at debug level
        val secureKeyOrToken = when (val tokenOrKey = urlParams.tokenOrKey) {
            is Either.Left -> tokenOrKey.copy(
                tokenOrKey.value.first to (if (tokenOrKey.value.second == null) null else "*****")
            )
            is Either.Right -> tokenOrKey.copy("*****")
        }

        Logger.logLowestPriority(
            LogCategory.CONNECTION,
            LogLevel.DEBUG to "Socket connect url: ${createUrl(uri, urlParams.copy(tokenOrKey = secureKeyOrToken))}",
            LogLevel.INTERNAL to "Socket connect url: $logDevStr"
        )
    }

    /**
     * Builds the full URL, logs it, then builds a request with the headers. Every exception is
     * rethrown as a SendbirdException, which is the only type connect() catches when it resets the
     * state.
     */
    private fun createRequest(userId: String, authToken: String?, wsHostUrl: String): Request {
        var requestUri = wsHostUrl

        Logger.internalTagged(LogCategory.CONNECTION, "++ wsHost : $requestUri")

        try {
            val urlParams = ConnectRequestUrlParams(userId, authToken, context, sessionManager.sessionKey)

            requestUri = createUrl(requestUri, urlParams).toString()

            logConnectUrl(wsHostUrl, urlParams, requestUri)

            return Request.Builder()
                .header("User-Agent", "Jand/" + context.sdkVersion)
                .header("Request-Sent-Timestamp", System.currentTimeMillis().toString())
                .url(requestUri)
                .build()
        } catch (e: Exception) {
            throw SendbirdException(e, 800110)
        }
    }

    /**
     * Does nothing when there is no socket, so repeated calls are harmless.
     */
    private fun quit() {
        Logger.debugTagged(LogCategory.CONNECTION, ">> WebSocketClientImpl::quit(). socket: $webSocket")

        if (webSocket == null) {
            return
        }

        // The pinger stops first, so it cannot send on a socket that is closing.
        pingManager.stop()
        try {
            // A graceful close with code 1000 is attempted. cancel() in finally then drops the
            // socket even if close threw.
            webSocket?.close(1000, "")
        }
        catch (e: Exception) {
            e.printStackTrace()
        } finally {
            webSocket?.cancel()
        }

        webSocket = null
        connectionState.set(Connection.ConnectionState.CLOSED)
    }

    override fun close() {
        pingManager.start()
    }

    @Synchronized
    override fun disconnect() {
        Logger.debugTagged(LogCategory.CONNECTION, "Socket disconnect()")

        // In IDLE the check passes, but quit() returns early because there is no socket yet.
        if (connectionState.get() == Connection.ConnectionState.CLOSED) {
            Logger.debugTagged(LogCategory.CONNECTION, "++ socket is already disconnected()")
            return
        }

        // The flag is set before quit(), so callbacks triggered by this close report
        // shouldReconnect false.
        disconnectCalled.set(true)
        quit()
    }

    @Synchronized
    override fun connect(userId: String, accessTokenOrEmpty: String?, customWsHostUrl: String?) {
        Logger.logLowestPriority(
            LogCategory.CONNECTION,
            LogLevel.DEBUG to "connect(userId: $userId, customWsHostUrl: $customWsHostUrl)",
            LogLevel.INTERNAL to "connect(userId: $userId, accessToken: $accessTokenOrEmpty, customWsHostUrl: $customWsHostUrl)"
        )

        if (context.appId.isEmpty()) {
            throw SendbirdException("Application ID is not set. Initialize SendbirdChat class.", 800100)
        }

        // Only IDLE or CLOSED proceeds, so a duplicate connect() while opening or open is ignored.
        if (connectionState.get() == Connection.ConnectionState.CONNECTING || connectionState.get() == Connection.ConnectionState.CONNECTED) {
            Logger.debugTagged(LogCategory.CONNECTION, "connect() abort connection request. current connectionState: ${connectionState.get()}")
            return
        }

        // The config timeout is read again on every connect(), so a changed value takes effect;
        // the derived client shares the base client's pool.
        val client = httpClient.newBuilder().connectTimeout(context.config.connectTimeout, TimeUnit.SECONDS).build()

        connectionState.set(Connection.ConnectionState.CONNECTING)
        // Cleared so that failures of this new socket report shouldReconnect true.
        disconnectCalled.set(false)

        try {
            // newWebSocket returns at once, and the outcome arrives later through socketListener.
            webSocket = client.newWebSocket(createRequest(userId, accessTokenOrEmpty, UrlEncoder.buildHostUrl(customWsHostUrl, context.appId)), socketListener)
        } catch (e: SendbirdException) {
            Logger.debugDefault("makeRequest exception: " + e.message)
            connectionState.set(Connection.ConnectionState.CLOSED)
            throw e
        }
    }

    /**
     * Appends the query parameters in a fixed order. The user id, with an optional access token,
     * or else the session key is chosen by which side of tokenOrKey is set.
     */
    private fun createUrl(wsHostUrl: String, urlParams: ConnectRequestUrlParams): StringBuilder {
        return StringBuilder().apply {

            append(wsHostUrl)
            append("/?" + "p=Android")
            append("&pv=" + context.osVersion)
            append("&sv=" + context.sdkVersion)
            append("&" + "ai=" + context.appId)

            UrlEncoder.appendParam(this, urlParams.appVersion) { "&av=$it" }
            append("&SB-User-Agent=" + urlParams.extensionUserAgent)
            append("&" + "include_extra_data=" + urlParams.additionalData)

            // Left carries the user id and a nullable access token; Right carries only the session
            // key.
            when (urlParams.tokenOrKey) {
                is Either.Left -> {
                    val (first: String, second: String?) = (urlParams.tokenOrKey).value
                    append("&" + "user_id=$first")
                    UrlEncoder.appendParam(this, second) { "&access_token=$it" }
                }
                is Either.Right -> {
                    append("&" + "key=" + (urlParams.tokenOrKey).value)
                }
            }

            append("&active=" + urlParams.active)

            UrlEncoder.appendParam(this, urlParams.expiringSession) { "&expiring_session=$it" }

            append("&include_poll_details=1")

            UrlEncoder.appendParam(this, urlParams.useLocalCache) { "&use_local_cache=$it" }
        }
    }

}
