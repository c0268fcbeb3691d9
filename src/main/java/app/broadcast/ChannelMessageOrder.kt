package app.broadcast

import app.message.BaseMessage
import channel.GroupChannel

fun BaseMessage.isBefore(channel: GroupChannel): Boolean {
    return isBeforeLastMessage(channel)
}

fun BaseMessage.isSameChannelAfter(channel: GroupChannel): Boolean {
    return isSameChannelAfterLastMessage(channel)
}

/**
 * True if the channel has no last message or this createdAt2 is strictly later. Equal timestamps
 * give false.
 */
fun BaseMessage.isBeforeLastMessage(channel: GroupChannel): Boolean {
    val lastMessage = channel.lastMessage
    return lastMessage == null || lastMessage.createdAt2 < this.createdAt2
}


/**
 * Check if the message is after the last message(same createdAt but message id is after the last message's id)
 */
fun BaseMessage.isSameChannelAfterLastMessage(channel: GroupChannel): Boolean {
    val lastMessage = channel.lastMessage
    // Ties are broken by id. Example: both createdAt 1000, ids 5 and 4 gives true.
    return lastMessage != null && createdAt == lastMessage.createdAt && messageId > lastMessage.messageId
}
