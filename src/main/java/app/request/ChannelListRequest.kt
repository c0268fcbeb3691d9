/*
 * Describes one page of the open-channel list as a GET request: the fixed fields go into [params]
 * as single query values, and [customTypes] goes into [multiParams], so each type is sent as its
 * own value.
 */
package app.request

import api.ApiEndpoint

/**
 * A page of open channels (app.chat.filter.ChannelListQuery): after [token], at most [limit],
 * narrowed by name, URL, custom type, frozen and metadata flags.
 */
class ChannelListRequest(
    private val token: String,
    private val limit: Int,
    private val nameKeyword: String?,
    private val urlKeyword: String?,
    private val customType: String?,
    private val customTypes: Collection<String>?,
    private val superMode: String?,
    private val includeFrozen: Boolean,
    private val includeMetadata: Boolean,
) : ListRequestSpec {
    override val url: String = ApiEndpoint.OPENCHANNELS.publicUrl()

    /**
     * Builds a new map on each read; linkedMapOf keeps this key order in the query, and booleans
     * are sent as "true"/"false".
     */
    override val params: Map<String, String?>
        get() = linkedMapOf(
            "token" to token,
            "limit" to limit.toString(),
            "name_contains" to nameKeyword,
            "url_contains" to urlKeyword,
            "custom_type" to customType,
            "show_frozen" to includeFrozen.toString(),
            "show_metadata" to includeMetadata.toString()
        )

    /**
     * A null [customTypes] adds no custom_types key; ["a", "b"] sends custom_types twice.
     */
    override val multiParams: Map<String, Collection<String?>>
        get() = customTypes?.let { mapOf("custom_types" to it) } ?: emptyMap()
}
