/*
 * Receives a nullable base message list and a nullable error.
 */
package app.callback

import app.error2.SendbirdException
import app.message.BaseMessage

interface MessageListHandler {
    fun onResult(list: List<BaseMessage>?, e: SendbirdException?)
}
