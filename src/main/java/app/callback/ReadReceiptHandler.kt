/*
 * Receipt updates with messages, Long ids and a nullable token; onError is empty by default.
 */
package app.callback

import app.error2.SendbirdException
import app.message.BaseMessage

interface ReadReceiptHandler {
    fun onReceiptsUpdated(list: List<BaseMessage>, mids: List<Long>, token: String?)

    fun onError(e: SendbirdException) {

    }
}
