/*
 * Carries a page of chat messages, with paging fields both inherited from Pagination and held in a
 * separate nullable pagination property.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.ChatMessage
import com.welsavo.models.pojo.Pagination
import java.util.ArrayList

data class DataChatChannelMessagesWithPage(
        var messages: ArrayList<ChatMessage>? = null,

        var pagination: Pagination? = null
) : Pagination()
