/*
 * Identifies the channel whose banned users are listed, plus the page size, with a default of 20.
 */
package chat.params

import channel.GroupType

data class BannedUserListQueryParams(
    var channelType: GroupType,
    var channelUrl: String,
    var limit: Int = 20
)
