/*
 * Pairs a Sendbird group channel with its listing; both are required.
 */
package com.welsavo.models.responses

import com.welsavo.models.pojo.Listing

data class SendbirdChatChannelData(
    val groupChannel: SendbirdGroupChannel,
    val listingDetail: Listing
)
