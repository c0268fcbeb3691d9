/*
 * Wraps one chat message, which stays null until it is set.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.ChatMessage

data class DataChatChannelMessage(
        var message: ChatMessage? = null)
