/*
 * Event payload for a chat message, with t saying which of the CHAT_MESSAGE_ states below applies.
 */
package com.welsavo.models.eventbus

import com.welsavo.models.pojo.ChatMessage

data class ChatMessageEvent(
    val t: Int? = null,
    val tag: String? = null,
    val chatMessage: ChatMessage? = null
) {
    override fun toString(): String {
        return "ChatMessageEvent{t=$t, tag='$tag', chatMessage=$chatMessage}"
    }

    companion object {
        /**
         * Codes for t, numbered from 0.
         */
        const val CHAT_MESSAGE_INCOMING = 0
        const val CHAT_MESSAGE_NEW = 1
        const val CHAT_MESSAGE_FAILED = 2
        const val CHAT_MESSAGE_RETRY = 3
    }
}
