/*
 * Describes a paged request against the users endpoint. Optional filters are split between
 * single-valued params and multi-valued multiParams, and both maps are rebuilt on each read.
 */
package or

import app.request.ListRequestSpec
import api.ApiEndpoint
import app.core3.putOptional

class UserListRequest(
    private val token: String,
    private val limit: Int,
    private val userIds: List<String>?,
    private val metaDataFilter: Pair<String, List<String>>?,
    private val nicknameStartsWith: String?
) : ListRequestSpec {

    var done = false
    override val url: String = ApiEndpoint.USERS.publicUrl()
    override val params: Map<String, String>
        get() {
            val requestParams = hashMapOf<String, String>()
            requestParams["token"] = token
            requestParams["limit"] = limit.toString()
            requestParams.putOptional("nickname_startswith", nicknameStartsWith)
            // Only the metadata key goes here; its values go to multiParams, so ("color", ["red",
            // "blue"]) gives metadatakey=color and metadatavalues_in=[red, blue].
            requestParams.putOptional("metadatakey", metaDataFilter?.first)

            return requestParams
        }

    override val multiParams: Map<String, Collection<String>>
        get() {
            val multiParams = hashMapOf<String, Collection<String>>()
            // An empty ID list is treated like null, so no user_ids entry is added.
            userIds?.takeIf { it.isNotEmpty() }?.let {
                multiParams["user_ids"] = it
            }
            multiParams.putOptional("metadatavalues_in", metaDataFilter?.second)
            return multiParams
        }
}
