/*
 * Wraps unread-message data, holding per-channel unread entries next to an overall count.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.ChatChannelUnreadCount
import java.util.ArrayList

data class DataChatUnreadMsg(
        var unreadMessages: UnreadMessages? = null
) {
    /**
     * Nested holder in which channels starts as null and count starts at zero when not set.
     */
    data class UnreadMessages(
            var channels: ArrayList<ChatChannelUnreadCount>? = null,

            var count: Int = 0
    )
}
