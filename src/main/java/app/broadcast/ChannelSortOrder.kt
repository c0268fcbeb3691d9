/*
 * Maps each ChannelOrder to an SQL ORDER BY fragment: a column name followed by the name of its
 * channelSortOrder. Unlisted orders sort by last_message_ts.
 */
package app.broadcast

import app.chat.filter.ChannelOrder

// 정렬 로직
fun ChannelOrder.toOrderClause(): String = buildOrderClause()

fun ChannelOrder.buildOrderClause() = channelSortOrder.run {
    when (this@buildOrderClause) {
        ChannelOrder.LATEST_LAST_MESSAGE -> "last_message_ts $name"

        ChannelOrder.CHRONOLOGICAL -> "created_at $name"

        ChannelOrder.CHANNEL_NAME_ALPHABETICAL -> "channel_name $name"

        else -> "last_message_ts $name"
    }
}
