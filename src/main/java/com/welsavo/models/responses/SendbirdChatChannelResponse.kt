/*
 * Wraps an optional channel-and-listing payload in the shared base response.
 */
package com.welsavo.models.responses

data class SendbirdChatChannelResponse(
    var _data: SendbirdChatChannelData? = null
): BaseResponse()
