/*
 * Wraps one optional message; toString shows a null one as 'null'.
 */
package com.welsavo.models.eventbus

data class ErrorMsgEvent(
        val errorMsg: String? = null
) {
    override fun toString(): String {
        return "ErrorMsgEvent{errorMsg='$errorMsg'}"
    }
}
