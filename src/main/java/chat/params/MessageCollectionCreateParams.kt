/*
 * Groups the channel, list params, starting point and optional event handler used to create a
 * message collection, with the starting point defaulting to Long.MAX_VALUE.
 */
package chat.params

import app.callback.ChannelEventsHandler
import channel.GroupChannel

data class MessageCollectionCreateParams @JvmOverloads constructor(
    val channel: channel.GroupChannel,
    var messageListParams: chat.params.MessageListParams,
    var startingPoint: Long = Long.MAX_VALUE,
    var messageCollectionHandler: ChannelEventsHandler? = null
)
