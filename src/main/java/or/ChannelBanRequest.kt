/*
 * Describes a paged request for a channel's ban list. The endpoint is fixed when the object is
 * built, while the token and limit become query parameters.
 */
package or

import app.request.ListRequestSpec
import api.ApiEndpoint
import app.core3.encode

class ChannelBanRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    val token: String,
    val limit: Int
) : ListRequestSpec {

    var done = false
    override val url: String
    override val params: Map<String, String>
        get() = mapOf(
            "token" to token,
            "limit" to limit.toString()
        )

    init {
        // The flag picks the open-channel or group-channel template, which String.format fills
        // with the encoded channel URL.
        url = if (isOpenChannel) {
            ApiEndpoint.OPENCHANNELS_CHANNELURL_BAN.publicUrl().format(encode(channelUrl))
        } else {
            ApiEndpoint.GROUPCHANNELS_CHANNELURL_BAN.publicUrl().format(encode(channelUrl))
        }
    }
}
