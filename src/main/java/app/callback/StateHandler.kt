/*
 * Functional interface for a file-message result, so a lambda can implement it.
 */
package app.callback

import app.error2.SendbirdException
import app.message.FileMessage

fun interface StateHandler {
    fun onResult(message: FileMessage?, e: SendbirdException?)
}
