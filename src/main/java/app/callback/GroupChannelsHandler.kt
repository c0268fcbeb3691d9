/*
 * Paged group channel result: channels, failed channel strings, a more-pages flag, a next token
 * and an error.
 */
package app.callback

import app.error2.SendbirdException
import channel.GroupChannel

interface GroupChannelsHandler {
    fun onResult(
        groupChannelList: List<GroupChannel>?,
        failedChannelList: List<String>?,
        hasMore: Boolean,
        nextToken: String?,
        e: SendbirdException?
    )
}
