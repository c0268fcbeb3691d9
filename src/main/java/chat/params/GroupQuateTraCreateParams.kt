package chat.params

import app.callback.ChannelMemberHandler
import app.chat.filter.GroupChannelListQuery
import channel.GroupChannel

data class GroupQuateTraCreateParams @JvmOverloads constructor(
    val query: GroupChannelListQuery = GroupChannel.createQuery(ChannelListParams()),
    var groupQuateTraHandler: ChannelMemberHandler? = null
)
