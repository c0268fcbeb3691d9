package app.callback

import app.error2.SendbirdException
import app.message.UserMessage

/** Gets the user message that was sent, resent or updated, or the error. */
fun interface UserMessageHandler {
    fun onResult(message: UserMessage?, e: SendbirdException?)
}
