package chat.params

import channel.SuperChannelFilter

/**
 * @property superChannelFilter Filter by super channel type. Default is [SuperChannelFilter.ALL].
 * @property channelCustomTypes Filter by custom channel types.
 */
data class GroupChannelTotalUnreadMessageCountParams(
    var superChannelFilter: SuperChannelFilter = SuperChannelFilter.ALL,
    var channelCustomTypes: List<String>? = null
)
