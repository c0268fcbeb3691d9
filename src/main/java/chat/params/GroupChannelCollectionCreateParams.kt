/*
 * Pairs a group channel list query, by default one built from default ChannelListParams, with an
 * optional collection handler.
 */
package chat.params

import app.callback.ChannelMemberHandler
import app.chat.filter.GroupChannelListQuery
import channel.GroupChannel

data class GroupChannelCollectionCreateParams @JvmOverloads constructor(
    val query: GroupChannelListQuery = GroupChannel.createQuery(ChannelListParams()),
    var groupChannelCollectionHandler: ChannelMemberHandler? = null
)
