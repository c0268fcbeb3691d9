/*
 * Timestamp helpers over message collections that read createdAt2 from the first and last elements
 * only. Each get function delegates straight to its compute counterpart.
 */
package quatetra

import app.log.Logger
import app.message.BaseMessage

fun getLatestTs(messages: Collection<BaseMessage>): Long {
    return computeLatestTs(messages)
}

fun getOldestTs(messages: Collection<BaseMessage>): Long {
    return computeOldestTs(messages)
}

fun getTsRange(messages: Collection<BaseMessage>): LongRange {
    return computeTsRange(messages)
}

/**
 * The larger of first and last is the newest overall only when the collection is ordered by
 * createdAt2, ascending or descending. An empty collection gives 0.
 */
fun computeLatestTs(messages: Collection<BaseMessage>): Long {
    Logger.devfDefault("getLatestTs(). size: ${messages.size}")

    if (messages.isEmpty()) {
        return 0L
    }

    val (firstMessage, lastMessage) = Pair(messages.first(), messages.last())

    Logger.devfDefault("getLatestTs(). firstMessage: [${firstMessage.createdAt}/${firstMessage.createdAt2}], " +
            "lastMessage: [${lastMessage.createdAt}/${lastMessage.createdAt2}]")

    return maxOf(firstMessage.createdAt2, lastMessage.createdAt2)
}

/**
 * Mirrors computeLatestTs, but an empty collection yields Long.MAX_VALUE, so a later minOf against
 * any real timestamp picks the real one.
 */
fun computeOldestTs(messages: Collection<BaseMessage>): Long {
    Logger.devfDefault("getOldestTs(). size: ${messages.size}")

    if (messages.isEmpty()) {
        return Long.MAX_VALUE
    }

    val (firstMessage, lastMessage) = Pair(messages.first(), messages.last())

    Logger.devfDefault("getOldest(). firstMessage: [${firstMessage.createdAt}/${firstMessage.createdAt2}], " +
            "lastMessage: [${lastMessage.createdAt}/${lastMessage.createdAt2}]")

    return minOf(firstMessage.createdAt2, lastMessage.createdAt2)
}

/**
 * Example: createdAt2 values 100, 200, 300 give 100..300. An empty collection gives
 * Long.MAX_VALUE..0, which is an empty range.
 */
fun computeTsRange(messages: Collection<BaseMessage>): LongRange {
    return LongRange(computeOldestTs(messages), computeLatestTs(messages))
}
