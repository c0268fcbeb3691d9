/*
 * Refreshes a session key after the server reports an error code, and reports the outcome through
 * the constructor callbacks or the connection handler. Callers submit an UpdateSessionJob through
 * requestSessionKeyUpdate. The job may first ask the connection handler for a new access token,
 * then fetch a key over a LOGI command or an API request. Shared atomic state steers the job's
 * loop: the current expiration code, the time of the last successful refresh and a retry counter.
 * Both fetch paths call markRefreshed on success, which resets that state.
 */
package app.session

import app.ClientContext
import app.core3.ApiResponse
import app.core3.FutureResults
import app.core3.LockTimeoutException
import app.core3.Task
import app.core3.TaskExecutor
import app.core3.TimeoutLock
import app.core3.dispatchIfNotNull
import app.callback.ConnectionHandler
import app.callback.ConnectionState
import app.error2.ConnectionRequiredException
import app.error2.SendbirdException
import app.log.Logger
import app.session2.SessionRequest
import chat.command.BaseCommand
import command.Command
import chat.command.LogiCommand
import chat.command.LogiEventCommand
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

class SessionRefresher(
    private val context: ClientContext,
    var accessToken: String?,
    private val onSessionRefreshed: (String) -> Unit,
    private val onSessionRevoked: () -> Unit,
    private val onSessionError: (SendbirdException) -> Unit
) {
    /**
     * Refresh jobs run on this executor rather than on the caller's thread; destroy cancels and
     * shuts it down, after which no job can run.
     */
    private val jobQueue = FutureResults(TaskExecutor.create("sr_stq"))

    /**
     * Holds the error code the job is currently handling; 400302 selects the token branch and
     * 400309 the key branch, and 0 means nothing is pending.
     */
    private val expirationCode = AtomicInteger(0)
    /**
     * Wall-clock millis of the last successful refresh, set only by markRefreshed; older requests
     * are answered with ALREADY_REFRESHED.
     */
    private val refreshTimestamp = AtomicLong(0L)
    private val retryCount = AtomicInteger()

    private val isKeyExpired get() = expirationCode.get() == 400309
    private val isTokenExpired get() = expirationCode.get() == 400302
    /**
     * Checked after the loop to decide whether running out of attempts is an error.
     */
    private val hasRetryableError get() = SendbirdException.isRetryableCode(expirationCode.get())

    private val sessionHandler: ConnectionHandler?
        get() = context.userSession

    override fun toString(): String {
        return "SessionRefresher(accessToken='$accessToken')"
    }

    /**
     * Returns null, and queues nothing, while the context has no user session; otherwise returns
     * the future of the queued job.
     */
    @Synchronized
    fun requestSessionKeyUpdate(
        errorCode: Int,
        requestTs: Long
    ): Future<RefreshResult>? {
        Logger.debugDefault(
            "updating session key. code: $errorCode, requestTs: $requestTs, sessionHandler : $sessionHandler"
        )

        if (sessionHandler == null) return null

        return jobQueue.submit(UpdateSessionJob(errorCode, requestTs))
    }

    /**
     * Inner so that it reads and writes the refresher's shared counters, token and callbacks.
     */
    inner class UpdateSessionJob(
        private val errorCode: Int,
        private val requestTs: Long
    ) : Task<RefreshResult>() {

        @Throws(SendbirdException::class)
        override fun call(): RefreshResult {
            Logger.infofDefault("update job start. sessionHandler : $sessionHandler")
            val sessionHandler = sessionHandler
            if (sessionHandler == null) {
                return RefreshResult.DECLINED
            }
            Logger.debugDefault("expired : $hasRetryableError")

            // A request stamped before the last refresh is stale: with a refresh at 1000 and
            // requestTs 900, the job returns without contacting anything.
            if (requestTs < refreshTimestamp.get()) {
                Logger.debugDefault("already refreshed.")
                return RefreshResult.ALREADY_REFRESHED
            }

            setExpirationCode(errorCode)

            // Without an access token there is nothing to renew, so the code is forced to the key
            // branch and the handler is never asked for a token.
            if (accessToken.isNullOrEmpty()) {
                Logger.debugDefault("guest login.")
                setExpirationCode(400309)
            }

            retryCount.set(0)

            // Records that this run already obtained a new token, so a second token-expired reply
            // can be told apart from the first.
            val tokenExpired = AtomicBoolean()

            // The test runs before each pass and increments afterwards, allowing three passes
            // (counter values 0, 1, 2); when it finally fails the counter is 4.
            while (retryCount.getAndIncrement() < 3) {
                Logger.debugDefault(
                    "retryCount : ${retryCount.get()}, " +
                        " tokenExpired : $isTokenExpired, keyExpired : $isKeyExpired"
                )
                // Asking for a token moves the code to 400309, so the key branch below runs in the
                // same pass.
                if (isTokenExpired) {
                    val token = fetchToken(sessionHandler)
                    if (token == null) {
                        Logger.infofDefault("App declined to refresh the session")
                        return RefreshResult.DECLINED
                    }
                    tokenExpired.set(true)
                    accessToken = token
                    setExpirationCode(400309)
                    Logger.infofDefault("token refresh done")
                }
                // On success markRefreshed has already reset the counter to 0 and the code to 0,
                // so the check after the loop passes.
                if (isKeyExpired) {
                    try {
                        val key = fetchAccessToken()
                        Logger.debugDefault("refresh done")
                        onSessionRefreshed.invoke(key)
                        break
                    } catch (e: SendbirdException) {
                        Logger.devThrowableDefault(e)
                        // A reconnectable error stores its code so the next pass picks the
                        // matching branch; other errors that are not revocations leave the code as
                        // it was and the loop continues.
                        if (e.isReconnectable()) {
                            setExpirationCode(e.code)
                            // The token just supplied by the handler was rejected as expired
                            // again, so retrying with it would loop; the job fails instead.
                            if (tokenExpired.get() && isTokenExpired) {
                                throw SendbirdException(
                                    "Invalid token passed on from SessionHandler.onSessionTokenRequired().",
                                    800502
                                )
                            }
                        } else if (e.isSessionRevoked()) {
                            throw e
                        }
                    }
                }
            }

            // After three failed passes the counter is 4; this throws only if the last stored code
            // is retryable, otherwise the job returns REFRESHED.
            if (retryCount.get() >= 3 && hasRetryableError) {
                throw SendbirdException(
                    "Max retry for updating session key has exceeded.",
                    800502
                )
            }

            return RefreshResult.REFRESHED
        }

        /**
         * Callbacks fire only while a user session exists. Errors go to the revoked or error
         * callback, and REFRESHED starts reconnection. ALREADY_REFRESHED triggers nothing.
         */
        override fun onResult(result: RefreshResult?, error: SendbirdException?) {
            val sessionHandler = sessionHandler ?: return
            Logger.infofDefault(
                "updateSessionKey result : $result, sessionHandler : $sessionHandler, error : $error"
            )

            if (error != null) {
                Logger.debugDefault("exception thrown from the refresh job")
                if (error.isSessionRevoked()) {
                    onSessionRevoked.invoke()
                } else {
                    onSessionError.invoke(error)
                }
                return
            }

            when (result) {
                RefreshResult.REFRESHED -> sessionHandler.onReconnectStarted()
                RefreshResult.DECLINED -> onSessionRevoked.invoke()
                else -> {}
            }
        }
    }

    /**
     * Called by both fetch paths on success; the new timestamp makes every request stamped earlier
     * stale.
     */
    fun markRefreshed() {
        retryCount.set(0)
        refreshTimestamp.set(System.currentTimeMillis())
        setExpirationCode(0)
        Logger.infofDefault("refreshed on : ${refreshTimestamp.get()}")
    }

    /**
     * When pendingLogout is false only the API is tried. Otherwise LOGI is tried first, and its
     * reconnectable or revocation errors propagate unchanged. Any other LOGI error falls back to
     * the API.
     */
    @Throws(SendbirdException::class)
    fun fetchAccessToken(): String {
        val connected = context.pendingLogout.get()
        Logger.debugDefault("connected : $connected")
        if (!connected) {
            return refreshByApi()
        }

        try {
            return refreshByLogi()
        } catch (e: SendbirdException) {
            if (e.isReconnectable() || e.isSessionRevoked()) throw e
            Logger.debugDefault("refreshed by LOGI exception : ${Logger.throwableToString(e)}")
            return refreshByApi()
        }
    }

    /**
     * Passes true to cancel, which may interrupt a running job.
     */
    fun destroy() {
        Logger.debugDefault("destroy authentication")
        jobQueue.cancel(true)
        jobQueue.shutdown()
    }

    /**
     * Asks the handler for a token and blocks up to 10 seconds for its callback. A timeout, an
     * interruption or onFail each throw. A successful callback with a null token returns null,
     * which the job treats as declined.
     */
    @Throws(SendbirdException::class)
    fun fetchToken(sessionHandler: ConnectionHandler): String? {
        Logger.debugDefault("sessionHandler : $sessionHandler")
        val fetchTimeoutLock = TimeoutLock(
            "au-ft", 10, TimeUnit.SECONDS
        )
        val fetchSuccess = AtomicBoolean()
        val accessToken = AtomicReference<String?>()

        // The callback may run on another thread, so results pass back through atomics and the
        // lock's signal.
        dispatchIfNotNull(sessionHandler) {
            Logger.debugDefault("request for new token")
            it.onReconnectCompleted(object : ConnectionState {
                override fun onSuccess(token: String?) {
                    fetchSuccess.set(true)
                    accessToken.set(token)
                    fetchTimeoutLock.signal()
                }

                override fun onFail() {
                    fetchTimeoutLock.signal()
                }
            })
        }

        try {
            Logger.debugDefault("waiting for new token")
            fetchTimeoutLock.await()
        } catch (e: LockTimeoutException) {
            throw SendbirdException("Timeout on getting new token.", 800500)
        } catch (e: Exception) {
            throw SendbirdException("Interrupted on getting new token.", 800502)
        } finally {
            // Releases the lock whether the wait succeeded or threw.
            fetchTimeoutLock.release()
        }

        Logger.debugDefault("fetch token success : ${fetchSuccess.get()}")
        Logger.internalDefault("token : ${if (accessToken.get() == null) null else "***"}")

        if (!fetchSuccess.get()) {
            throw SendbirdException("Failed to get access token.", 800500)
        }

        return accessToken.get()
    }

    /**
     * Sends a session request with the current access token and user and blocks on its future. Any
     * non-Sendbird failure is rethrown wrapped with code 800502. A success without a usable string
     * key ends in the final throw.
     */
    @Throws(SendbirdException::class)
    private fun refreshByApi(): String {
        try {
            Logger.debugDefault("refreshing by api")

            val user = context.user ?: throw ConnectionRequiredException(
                "currentUser is not set when trying to refresh the session."
            )
            val request = SessionRequest(
                context.appId,
                accessToken,
                sessionHandler,
                user
            )

            // get() blocks the job thread until the request queue completes.
            val response = context.requestQueue.send(request).get()
            var key: String? = null
            when (response) {
                is ApiResponse.Success -> {
                    Logger.debugDefault("refresh sessionKey by API succeeded")
                    Logger.internalDefault("refresh sessionKey by API succeeded : ***")

                    val json: JsonObject = response.value
                    // Only a primitive value yields a key; a missing field leaves it null.
                    if (json.has("key")) {
                        try {
                            val element = json.get("key")
                            if (element is JsonPrimitive) {
                                try {
                                    key = element.asString
                                } catch (e: Exception) {
                                    Logger.logDefault(
                                        "Json parse expected : ${String::class.java.simpleName}, actual: $element"
                                    )
                                }
                            } else if (element is JsonObject || element is JsonArray) {
                                // objects and arrays are not a valid key; the failed cast is logged below
                                key = element as String
                            }
                        } catch (e: Exception) {
                            Logger.throwableDefault(e)
                        }
                    }
                }
                is ApiResponse.Failure -> {
                    Logger.debugDefault("refresh sessionKey by API failed : $response")
                    throw response.exception
                }
            }

            if (key != null) {
                Logger.infofDefault("session key refreshed")
                markRefreshed()
                return key
            }
        } catch (e: Exception) {
            throw if (e is SendbirdException) e else SendbirdException(
                e.message,
                800502
            )
        }
        throw SendbirdException(
            "Failed to receive new key.",
            800502
        )
    }

    /**
     * Sends a LOGI command and waits up to the configured timeout for its reply. A data reply must
     * carry a session key, and a status reply's error is thrown as is.
     */
    @Throws(SendbirdException::class)
    private fun refreshByLogi(): String {
        val logiCommand = LogiCommand(
            accessToken,
            sessionHandler != null
        )

        Logger.debugDefault("logiCommand : $logiCommand")

        val logiResponse = AtomicReference<BaseCommand?>()
        val logiLock = TimeoutLock(
            "sr-rskbl", context.config.timeout,
            TimeUnit.SECONDS
        )

        // Only successes are stored; a failed response still signals, leaving the reference null
        // so the check below reports no response.
        context.requestQueue.enqueue(true, logiCommand) { response ->
            if (response is ApiResponse.Success) {
                logiResponse.set(response.value)
            }
            logiLock.signal()
        }

        try {
            logiLock.await()
        } catch (e: LockTimeoutException) {
            throw SendbirdException(
                "Timed out on receiving new session key.",
                800502
            )
        } catch (e: InterruptedException) {
            throw SendbirdException(
                "Interrupted on receiving new session key.",
                800502
            )
        } finally {
            logiLock.release()
        }

        val response = logiResponse.get()
        Logger.debugDefault("logiResponse : $response")
        // A null stored reply also fails this check.
        if (response !is Command) {
            throw SendbirdException(
                "Didn't receive any response on session key.",
                800502
            )
        }

        when (response) {
            is LogiEventCommand.DataCommand -> {
                val sessionKey = response.sessionKey
                    ?: throw SendbirdException(
                        "Failed to receive new key.",
                        800502
                    )

                Logger.infofDefault("session key refreshed")
                markRefreshed()
                return sessionKey
            }
            is LogiEventCommand.StatusCommand -> {
                val exception = response.error

                Logger.debugDefault("received error in LOGI response. $exception")
                throw exception
            }
            else -> {
                throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * Public so other code can preset the code that the next job pass acts on; the job itself
     * overwrites it with the request's code first.
     */
    fun setExpirationCode(code: Int) {
        Logger.debugDefault("setExpirationCode : $code")
        expirationCode.set(code)
    }

    /**
     * Outcome of one job: skipped as stale, completed, or stopped because there was no session or
     * the handler gave no token.
     */
    enum class RefreshResult {
        ALREADY_REFRESHED,
        REFRESHED,
        DECLINED
    }
}
