/*
 * Reconnect outcome with a success flag, a nullable token, three Long values and a nullable error.
 */
package app.callback

import app.error2.SendbirdException

interface ReconnectResultHandler {
    fun onResult(
        reconnectSuccess: Boolean,
        token: String?,
        default: Long,
        min: Long,
        max: Long,
        e: SendbirdException?
    )
}
