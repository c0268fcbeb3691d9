/*
 * Adds an optional DataChatChannelMessage payload to BaseResponse, null by default.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataChatChannelMessage

data class ChatChannelMessageResponse(
    var _data: DataChatChannelMessage? = null
) : BaseResponse()
