/*
 * Describes a paged participant-list request. Only the open-channel participants endpoint is used,
 * so there is no channel-type flag, and the encoded channel URL is filled in at construction.
 */
package or

import app.request.ListRequestSpec
import api.ApiEndpoint
import app.core3.encode

class ParticipantListRequest(
    channelUrl: String,
    val token: String,
    val limit: Int
) : ListRequestSpec {

    var done = false
    override val url: String = ApiEndpoint.OPENCHANNELS_CHANNELURL_PARTICIPANTS.publicUrl().format(encode(channelUrl))
    override val params: Map<String, String>
        get() = mapOf(
            "token" to token,
            "limit" to limit.toString()
        )
}
