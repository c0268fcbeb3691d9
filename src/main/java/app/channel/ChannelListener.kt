package app.channel

import channel.GroupChannel

/**
 * Callback that runs just before the cache data source resets a group channel's message chunk.
 */
interface ChannelListener {
    fun onChannelReset(channel: GroupChannel)
}
