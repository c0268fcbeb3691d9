/*
 * Holds previous and next message lists, whether more remain on each side, and the resulting
 * message changes.
 */
package app.channel

import app.message.BaseMessage

data class GapCheckResult(
    val prevMessages: List<BaseMessage>,
    val nextMessages: List<BaseMessage>,
    val prevHasMore: Boolean,
    val nextHasMore: Boolean,
    val upsertResults: List<MessageChange>,
)
