/*
 * Adds an optional DataChatChannel payload to BaseResponse; equals and copy look only at this
 * payload.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataChatChannel

data class ChatChannelResponse(
    var _data: DataChatChannel? = null
) : BaseResponse()
