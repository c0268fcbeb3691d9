/*
 * Two abstract callbacks, each pairing a nullable message list with a nullable error.
 */
package app.callback

import app.error2.SendbirdException
import app.message.BaseMessage

interface MessageSyncHandler {
    fun onResult(pullMsgList: List<BaseMessage>?, e: SendbirdException?)
    fun onSynced(clearMsg: List<BaseMessage>?, e: SendbirdException?)
}
