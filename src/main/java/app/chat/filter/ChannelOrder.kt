package app.chat.filter

import app.sendbird.main.SortOrder

/**
 * How a group channel list is ordered; [numValue] is what the sync state keeps, and
 * [channelSortOrder] the direction (app.broadcast.ChannelSortOrder builds the SQL from both).
 */
enum class ChannelOrder(val numValue: Int, val channelSortOrder: SortOrder) {
    LATEST_LAST_MESSAGE(0, SortOrder.DESC),
    CHRONOLOGICAL(1, SortOrder.DESC),
    CHANNEL_NAME_ALPHABETICAL(2, SortOrder.ASC),
    METADATA_VALUE_ALPHABETICAL(3, SortOrder.ASC);

    companion object {
        fun fromNumValue(value: Int): ChannelOrder? = values().firstOrNull { it.numValue == value }
    }
}
