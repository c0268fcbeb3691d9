/*
 * Keeps a private optional DataChannelListingsWithPage payload on BaseResponse, null by default.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataChannelListingsWithPage

data class ChannelListingsResponse(
    private var _data: DataChannelListingsWithPage? = null
) : BaseResponse()
