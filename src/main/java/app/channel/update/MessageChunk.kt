/*
 * Tracks one contiguous time span of messages, from oldestTs to latestTs, together with a flag
 * saying whether everything older than the span has been synced. A chunk is built from a message
 * list by create, tested with contains or containsMessages, and grown in place by merge. Merge
 * only succeeds when the two spans overlap or share an endpoint.
 */
package app.channel.update

import app.log.LogCategory
import app.log.Logger
import app.message.BaseMessage
import kotlin.math.max
import kotlin.math.min

class MessageChunk(
    var oldestTs: Long,
    latestTs: Long,
    var prevSyncDone: Boolean
) {

    var latestTs: Long = latestTs
        private set

    companion object {

        /**
         * Only the first and last elements are read, so the list must already be sorted by
         * createdAt, in either direction. An empty list gives null, and the default hasPrev=true
         * gives prevSyncDone=false.
         */
        fun create(messages: List<BaseMessage>, hasPrev: Boolean = true): MessageChunk? {
            if (messages.isEmpty()) {
                return null
            }
            return MessageChunk(
                oldestTs = min(messages.first().createdAt, messages.last().createdAt),
                latestTs = max(messages.first().createdAt, messages.last().createdAt),
                prevSyncDone = !hasPrev
            )
        }

    }

    fun contains(ts: Long): Boolean {
        return oldestTs <= ts && latestTs >= ts
    }

    fun containsMessages(messages: List<BaseMessage>): Boolean {
        if (messages.isEmpty()) {
            return false
        }
        // Like create, this reads only the ends of the list, so messages in the middle are assumed
        // to fall between them.
        val minTs = min(
            messages.first().createdAt,
            messages.last().createdAt
        )
        val maxTs = max(
            messages.first().createdAt,
            messages.last().createdAt
        )
        return oldestTs <= minTs && latestTs >= maxTs
    }

    fun getRangeString(): String {
        return "[$oldestTs-$latestTs]"
    }

    /**
     * Both ends are inclusive. For example, [10-20] and [20-30] intersect, while [10-20] and
     * [21-30] do not.
     */
    private fun intersects(target: MessageChunk): Boolean {
        if (oldestTs <= target.oldestTs) {
            return latestTs >= target.oldestTs
        } else if (oldestTs <= target.latestTs) {
            return true
        }
        return false
    }

    fun merge(target: MessageChunk): Boolean {
        Logger.devfTagged(
            LogCategory.MESSAGE_SYNC,
            "merge $this with target $target, intersects : ${intersects(target)}"
        )
        // When the spans are disjoint, this chunk is left unchanged and false is returned.
        if (!this.intersects(target)) {
            return false
        }

        // The chunk that starts earlier decides whether the previous sync is done
        prevSyncDone = when {
            target.oldestTs < oldestTs -> target.prevSyncDone
            target.oldestTs > oldestTs -> prevSyncDone
            else -> prevSyncDone || target.prevSyncDone
        }

        // Example: merging [10-20] with [15-40] gives [10-40].
        oldestTs = min(oldestTs, target.oldestTs)
        latestTs = max(latestTs, target.latestTs)
        return true
    }

    override fun toString(): String {
        return "MessageChunk(range=${getRangeString()}, prevSyncDone=$prevSyncDone)"
    }

    /** Whether the messages before this range are all synced. */
    val isPrevSyncDone: Boolean
        get() = prevSyncDone
}
