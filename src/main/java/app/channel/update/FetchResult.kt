/*
 * Result of a message fetch: messages, cache origin and upsert changes.
 */
package app.channel.update

import app.message.BaseMessage
import app.channel.MessageChange

class FetchResult(
    val fromCache: Boolean,
    val messages: List<BaseMessage>,
    val upsertResults: List<MessageChange> = emptyList()
)
