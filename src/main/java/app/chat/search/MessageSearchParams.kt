/*
 * Describes one message search request and turns its fields into query parameters for the
 * SEARCH_MESSAGES endpoint. params holds the single-valued entries and multiParams the repeated
 * target_fields, and both are rebuilt on each read. Optional fields are left out when null, empty
 * or at their unbounded value, while query, limit, sort_field and the three flags are always sent.
 */
package app.chat.search

import api.ApiEndpoint
import app.chat.member.User
import app.request.ListRequestSpec
import app.core3.putIf
import app.core3.putIfNonNull

class MessageSearchParams(
    val query: String,
    val channelUrl: String?,
    val channelCustomType: String?,
    val targetFields: Collection<String>?,
    val limit: Int,
    val before: Any?,
    val after: Any?,
    val token: String?,
    val messageTsFrom: Long,
    val messageTsTo: Long,
    val order: String,
    val reverse: Boolean,
    val exactMatch: Boolean,
    val advancedQuery: Boolean,
    override val currentUser: User?
) : ListRequestSpec {
    override val url: String = ApiEndpoint.SEARCH_MESSAGES.publicUrl()

    /**
     * A null or empty targetFields list omits the key entirely rather than sending an empty list.
     */
    override val multiParams: Map<String, Collection<String?>> get() {
        return linkedMapOf<String, Collection<String?>>().apply {
            if (!targetFields.isNullOrEmpty()) {
                put("target_fields", targetFields)
            }
        }
    }

    override val params: Map<String, String?> get() {
        return linkedMapOf<String, String?>().apply {
            put("query", query)

            if (!channelUrl.isNullOrEmpty()) {
                put("channel_url", channelUrl)
            }
            if (!channelCustomType.isNullOrEmpty()) {
                put("custom_type", channelCustomType)
            }
            put("limit", limit.toString())
            // before and after accept any type and are sent as their toString form, left out only
            // when null.
            putIfNonNull("before", before?.toString())
            putIfNonNull("after", after?.toString())
            if (!token.isNullOrEmpty()) {
                put("token", token)
            }
            // The timestamps use sentinels for no bound: from must be above 0 and to below
            // Long.MAX_VALUE to be sent, so 0 and Long.MAX_VALUE search the full range.
            putIf(this, "message_ts_from", messageTsFrom.toString()) { messageTsFrom > 0 }
            putIf(this, "message_ts_to", messageTsTo.toString()) { messageTsTo < Long.MAX_VALUE }
            put("sort_field", order)
            // Booleans are sent as "true" or "false" every time, so the server always receives an
            // explicit value.
            put("reverse", reverse.toString())
            put("exact_match", exactMatch.toString())
            put("advanced_query", advancedQuery.toString())
        }
    }
}
