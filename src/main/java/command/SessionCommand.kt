package command

import app.connection.DisconnectReason
import app.error2.SendbirdException
import chat.command.LogiEventCommand

/**
 * Session notices sent by app.connection.ConnectionStateManager.dispatchStateChange when the
 * connection state changes, and by the session manager.
 */
sealed class SessionCommand : Command

/** Connecting started for [payload] (the user id) with [accessToken]. */
class SessionCreateCommand(val payload: String, val accessToken: String?) : SessionCommand()

/** The first LOGI of a connection succeeded. */
class SessionKeyCommand(val data: LogiEventCommand.DataCommand) : SessionCommand()

/** A reconnection's LOGI succeeded. */
class SessionExpiredCommand(val data: LogiEventCommand.DataCommand) : SessionCommand()

/** A new session key came with a LOGI sent to refresh the session. */
class SessionRefreshCommand(val data: LogiEventCommand.DataCommand) : SessionCommand()

/** Connecting failed for good. */
class ErrorCommand(val error: SendbirdException?) : SessionCommand()

/** Reconnecting started. */
class SessionStateCommand(val isLazyCallNotAllowed: Boolean) : SessionCommand()

/** Logged out, or the session was revoked. */
class SessionRevokedCommand(val reason: DisconnectReason) : SessionCommand()

/** The local session data is cleared. */
class SessionClearCommand : SessionCommand()
