/*
 * Paged message result: messages, failed Long ids, a more-pages flag, a next token and an error.
 */
package app.callback

import app.error2.SendbirdException
import app.message.BaseMessage

interface MessagesHandler {
    fun onResult(
        msgList: List<BaseMessage>?,
        failedMsgIds: List<Long>?,
        hasMore: Boolean,
        nextToken: String?,
        e: SendbirdException?
    )
}
