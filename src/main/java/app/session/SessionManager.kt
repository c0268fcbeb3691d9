/*
 * Tracks the current session key and responds to session commands and failed API requests by
 * refreshing or revoking the session. handleCommand sends session commands to
 * handleSessionCommand, and expiry or status signals to startRefresh or waitForRefresh. Each
 * SessionCreateCommand creates a SessionRefresher, which reports back through the private
 * callbacks and so reaches the listener. Key changes go through updateSessionKey, which keeps
 * sessionStorage in step with sessionKey.
 */
package app.session

import app.request.ApiRequest
import command.Command
import app.ClientContext
import app.connection.DisconnectReason
import app.core3.dispatchIfNotNull
import app.events.EventListener
import app.error2.SendbirdException
import app.error2.SessionRevokedException
import app.log.Logger
import app.session.SessionRefresher.RefreshResult
import chat.command.LogiEventCommand.StatusCommand
import chat.command.ExpressionCommand
import java.util.concurrent.Future
import command.ErrorCommand
import command.SessionCommand
import command.SessionCreateCommand
import command.SessionKeyCommand
import command.SessionRefreshCommand
import command.SessionRevokedCommand
import command.SessionStateCommand
import command.SessionExpiredCommand
import command.SessionClearCommand

class SessionManager(private val context: ClientContext) : SessionApi, EventListener {

    /**
     * Null until a SessionCreateCommand arrives and again after revocation; startRefresh throws
     * while it is null.
     */
    private var sessionRefresher: SessionRefresher? = null

    override var sessionKey: String? = null
    private val sessionStorage = context.cacheStore
    lateinit var user: RequestQueue
    var listener: SessionListener? = null

    /**
     * completionHandler runs at the end even when a refresh throws a SendbirdException, because
     * those are caught or ignored below.
     */
    override fun handleCommand(command: Command, completionHandler: () -> Unit) {
        Logger.infoDefault("onEvent(command: $command)")

        if (command is SessionCommand) {
            handleSessionCommand(command)
        } else if (command is ExpressionCommand) {
            when (val reason = command.reason) {
                // Reason 400310 revokes at once; other reasons start a refresh only when
                // isExpiringCode accepts them.
                400310 -> {
                    revokeSession()
                }
                else -> {
                    if (SendbirdException.isExpiringCode(reason)) {
                        try {
                            // The returned future is not awaited, and a throw here is only logged.
                            startRefresh(SendbirdException("The connection will expire soon.", reason), System.currentTimeMillis())
                        } catch (e: SendbirdException) {
                            Logger.errorThrowableDefault(e)
                        }
                    }
                }
            }
        } else if (command is StatusCommand) {
            val error = command.error
            if (error.isReconnectable()) {
                try {
                    // Blocks until the refresh finishes, and any failure is ignored.
                    waitForRefresh(error, System.currentTimeMillis())
                } catch (e: SendbirdException) {
                    // ignore
                }
            } else if (error.isSessionRevoked()) {
                revokeSession()
            }
        }

        completionHandler()
    }

    /**
     * Returns true only after a refresh completes for a retryable request that needs a session, so
     * the caller can retry. Revocation throws instead of returning.
     */
    override fun handleRequestFailure(apiRequest: ApiRequest, e: SendbirdException): Boolean {
        if (!apiRequest.requiresSession) return false
        Logger.infoDefault("apiException : $e")
        if (!apiRequest.isRetryable) return false

        if (e.isReconnectable()) {
            Logger.infoDefault("session expiration error: ${e.code}")
            // A declined or failed refresh throws out of here rather than returning true.
            waitForRefresh(e, System.currentTimeMillis())
            Logger.infofDefault("refresh handled")
            return true
        } else if (e.isSessionRevoked()) {
            revokeSession()
            throw SessionRevokedException("Revoked when trying to refresh from ApiRequest failure.", e).also {
                Logger.warnDefault(it.message.toString())
            }
        } else {
            return false
        }
    }

    /**
     * Resets the in-memory key and empties the cache store together.
     */
    private fun clearSession() {
        sessionKey = null
        sessionStorage.clear()
    }

    fun handleSessionCommand(command: SessionCommand) {
        when (command) {
            is SessionCreateCommand -> {
                // Any existing refresher is destroyed before it is replaced, so only one runs with
                // the new access token.
                sessionKey = sessionStorage.loadSessionKey(command.payload)
                sessionRefresher?.destroy()
                sessionRefresher = SessionRefresher(
                    context,
                    command.accessToken,
                    ::onSessionRefreshed,
                    ::onSessionRevoked,
                    ::onSessionError
                )
            }
            is SessionKeyCommand -> {
                // A null session key stops handling; otherwise the key is saved under the
                // command's user id.
                updateSessionKey(command.data.sessionKey ?: return, command.data.user.userId)
            }
            is SessionExpiredCommand -> {
                updateSessionKey(command.data.sessionKey ?: return, command.data.user.userId)
            }
            is SessionRefreshCommand -> {
                updateSessionKey(command.data.sessionKey ?: return, command.data.user.userId)
            }
            is SessionRevokedCommand -> {
                // Unlike revokeSession, this does not notify listener; only userSession is
                // notified, and only for SESSION_TOKEN_REVOKED.
                sessionRefresher?.destroy()
                sessionRefresher = null
                clearSession()

                when (command.reason) {
                    DisconnectReason.SESSION_TOKEN_REVOKED -> {
                        dispatchIfNotNull(context.userSession) {
                            it.onConnected()
                        }
                    }
                    else -> Unit
                }
            }
            is ErrorCommand -> {
                val error = command.error ?: return

                // Only server errors are forwarded; other errors are dropped.
                if (error.isServerError()) {
                    dispatchIfNotNull(context.userSession) {
                        it.onConnectionFailed(error)
                    }
                }
            }
            is SessionStateCommand, is SessionClearCommand -> {

            }
        }
    }

    /**
     * Returns the refresher's future without waiting. It throws code 800502 when there is no
     * refresher and rethrows a non-reconnectable exception.
     */
    fun startRefresh(exception: SendbirdException, requestTs: Long): Future<RefreshResult>? {
        val refresher = sessionRefresher ?: run {
            throw SendbirdException("Session refresh requires connection.", 800502).also {
                Logger.infoDefault("sessionRefresher is null.")
            }
        }

        if (exception.isReconnectable()) {
            return refresher.requestSessionKeyUpdate(exception.code, requestTs)
        } else {
            throw exception
        }
    }

    fun waitForRefresh(exception: SendbirdException, requestTs: Long) {
        // A null future counts as failure and rethrows the original exception.
        val future = startRefresh(exception, requestTs).also {
            Logger.infoDefault("future : $it")
        } ?: throw exception

        val result: RefreshResult =
            try {
                // Blocks the calling thread; any exception from the future, interruption included,
                // is wrapped with code 800502.
                future.get()
            } catch (e: Exception) {
                throw SendbirdException(e, 800502)
            }

        Logger.infoDefault("refresh result : $result")

        when (result) {
            RefreshResult.DECLINED -> {
                throw SendbirdException("Session refresh had been declined.", 800502)
            }
            else -> Unit
        }
    }

    private fun onSessionError(exception: SendbirdException) {
        listener?.onSessionError(exception)
    }

    /**
     * The listener is notified even when the key was unchanged and nothing was saved.
     */
    private fun onSessionRefreshed(key: String) {
        updateSessionKey(key)
        listener?.onSessionRefreshed()
    }

    private fun onSessionRevoked() {
        revokeSession()
    }

    /**
     * The refresher stops before state is cleared, and the listener hears last.
     */
    fun revokeSession() {
        Logger.infoDefault("revokeSessionFromUser")
        sessionRefresher?.destroy()
        sessionRefresher = null
        clearSession()
        listener?.onSessionRevoked()
    }

    fun updateSessionKey(newSessionKey: String, userId: String? = null): Boolean {
        // An identical key returns false and leaves storage untouched, so two calls with the same
        // key save once.
        if (newSessionKey == sessionKey) {
            return false
        }

        sessionKey = newSessionKey
        // Falls back to the context user's id; with neither, storage is cleared instead of saving
        // the key.
        val id = userId ?: context.user?.userId
        if (id != null) {
            sessionStorage.save(id, newSessionKey)
        } else {
            sessionStorage.clear()
        }
        return true
    }
}
