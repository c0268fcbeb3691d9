package chat.params

import channel.GroupType

/**
 * Represents a parameters that are used for query muted user list.
 *
 * @property channelType the type of group channel
 * @property channelUrl The URL of group channel that the muted user list queried in
 * @property limit The limit of number that a user can query once.
 */
data class MutedUserListQueryParams(
   val channelType: GroupType,
   val channelUrl: String,
   var limit: Int = 20
)
