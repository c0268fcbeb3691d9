/*
 * Receives a nullable admin message and a nullable error.
 */
package app.callback

import app.error2.SendbirdException
import app.message.AdminMessage

interface MessageHandler {
    fun onResult(message: AdminMessage?, e: SendbirdException?)
}
