/*
 * Poll result delivered as a nullable user message with a nullable error.
 */
package app.callback

import app.error2.SendbirdException
import app.message.UserMessage

interface PollHandler {
    fun onResult(message: UserMessage?, e: SendbirdException?)
}
