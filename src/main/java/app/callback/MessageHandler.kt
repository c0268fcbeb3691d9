package app.callback

import app.error2.SendbirdException
import app.message.AdminMessage2

/**
 * Both arguments are nullable; check e before using message.
 */
interface MessageHandler {
    fun onResult(message: AdminMessage2?, e: SendbirdException?)
}
