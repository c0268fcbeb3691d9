/*
 * Event payload for an action chosen on a chat channel item.
 */
package com.welsavo.models.eventbus

import com.welsavo.models.view.ChatChannelViewItem

data class ChatChannelActionClickEvent(
    val tag: String? = null,
    val channel_id: Long = 0L,
    val actionType: Int = 0,
    val target: ChatChannelViewItem? = null
) {
    /**
     * Leaves target out of the string form.
     */
    override fun toString(): String {
        return "ChatChannelActionClickEvent{tag='$tag', channel_id=$channel_id, actionType=$actionType}"
    }

    companion object {
        /**
         * Codes for actionType; the default of 0 matches none of them.
         */
        const val ACTION_VIEW = 1
        const val ACTION_DELETE = 2
        const val ACTION_REPORT = 3
        const val ACTION_BLOCK = 4
        const val ACTION_UNBLOCK = 5
    }
}
