/*
 * Carries a page of chat channels, with its paging held in a nullable pagination property rather
 * than inherited.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.ChatChannel
import com.welsavo.models.pojo.Pagination
import java.util.ArrayList

data class DataChatChannelsWithPage(
        var channels: ArrayList<ChatChannel>? = null,

        var pagination: Pagination? = null)
