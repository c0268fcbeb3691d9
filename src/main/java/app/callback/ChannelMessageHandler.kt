/*
 * Receives one nullable message, a nullable message list and a nullable error together.
 */
package app.callback

import app.error2.SendbirdException
import app.message.BaseMessage

interface ChannelMessageHandler {
    fun onResult(list: BaseMessage?, msgId: List<BaseMessage>?, e: SendbirdException?)
}
