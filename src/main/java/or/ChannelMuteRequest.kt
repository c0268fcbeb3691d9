/*
 * Describes a paged request for a channel's mute list, resolving its endpoint once at construction
 * and exposing the token and limit as query parameters.
 */
package or

import app.request.ListRequestSpec
import api.ApiEndpoint
import app.core3.encode

class ChannelMuteRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    val token: String,
    val limit: Int
) : ListRequestSpec {

    var done = false
    override val url: String
    /**
     * Built fresh on each read, so the limit is sent as its decimal string, for example 20 becomes
     * "20".
     */
    override val params: Map<String, String>
        get() = mapOf(
            "token" to token,
            "limit" to limit.toString()
        )

    init {
        url = if (isOpenChannel) {
            ApiEndpoint.OPENCHANNELS_CHANNELURL_MUTE.publicUrl().format(encode(channelUrl))
        } else {
            ApiEndpoint.GROUPCHANNELS_CHANNELURL_MUTE.publicUrl().format(encode(channelUrl))
        }
    }
}
