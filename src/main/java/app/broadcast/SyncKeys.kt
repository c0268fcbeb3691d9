/*
 * Maps each ChannelOrder to the preference keys under which the sync manager keeps three things:
 * its changelog token, its channel-list paging token and its synced URL set.
 */
package app.broadcast

import app.chat.filter.ChannelOrder

fun ChannelOrder.getSyncTokenKey(): String = getChangeLogsTokenKey()

fun ChannelOrder.getSyncedTokenKey(): String = getSyncedFromTokenKey()

fun ChannelOrder.getSyncedUrlsKey(): String = getSyncedUrlsKeyByOrder()

/**
 * Only LATEST_LAST_MESSAGE and CHANNEL_NAME_ALPHABETICAL get their own keys. Every other order,
 * METADATA_VALUE_ALPHABETICAL included, shares the chronological key and overwrites its values.
 */
fun ChannelOrder.getChangeLogsTokenKey(): String {
    return when (this) {
        ChannelOrder.LATEST_LAST_MESSAGE -> "KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_LASTMESSAGE"
        ChannelOrder.CHANNEL_NAME_ALPHABETICAL -> "KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_ALPHABETICAL"
        else -> "KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_CHRONOLOGICAL"
    }
}

/**
 * Uses the same fallback to the chronological key.
 */
fun ChannelOrder.getSyncedFromTokenKey(): String {
    return when (this) {
        ChannelOrder.LATEST_LAST_MESSAGE -> "KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_LASTMESSAGE"
        ChannelOrder.CHANNEL_NAME_ALPHABETICAL -> "KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_ALPHABETICAL"
        else -> "KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_CHRONOLOGICAL"
    }
}

/**
 * These names must match the literal keys that ChannelSyncManagerImpl removes on completion and reads
 * back at construction.
 */
fun ChannelOrder.getSyncedUrlsKeyByOrder(): String {
    return when (this) {
        ChannelOrder.LATEST_LAST_MESSAGE -> "KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE"
        ChannelOrder.CHANNEL_NAME_ALPHABETICAL -> "KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL"
        else -> "KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL"
    }
}
