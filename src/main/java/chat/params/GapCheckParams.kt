/*
 * Carries the timestamp bounds and counts of the previous and next message ranges of one channel
 * for a gap check. Equality and hashing are written by hand instead of using the data class
 * defaults.
 */
package chat.params

import channel.GroupType
import app.core3.hashCodeOf

data class GapCheckParams(
    val channelUrl: String,
    val channelType: GroupType,
    val prevStartTs: Long,
    val prevEndTs: Long,
    val prevCount: Int,
    val nextStartTs: Long,
    val nextEndTs: Long,
    val nextCount: Int
) {
    // channelType is not part of equality or the hash code.
    override fun equals(other: Any?): Boolean {
        // Fields are compared one by one, and the first mismatch returns false.
        if (this === other) return true
        if (other !is GapCheckParams) return false
        if (channelUrl != other.channelUrl) return false
        if (prevStartTs != other.prevStartTs) return false
        if (prevEndTs != other.prevEndTs) return false
        if (prevCount != other.prevCount) return false
        if (nextStartTs != other.nextStartTs) return false
        if (nextEndTs != other.nextEndTs) return false
        return nextCount == other.nextCount
    }

    override fun hashCode(): Int {
        // The hash uses exactly the fields equals compares, so equal objects hash alike, as
        // hash-based collections require.
        return hashCodeOf(channelUrl, prevStartTs, prevEndTs, prevCount, nextStartTs, nextEndTs, nextCount)
    }
}
