/*
 * Builds the URL for a single open channel by formatting the endpoint template with the
 * URL-encoded channel URL, choosing the internal or public variant from the flag.
 */
package openchannel.request

import api.ApiEndpoint
import app.core3.UrlEncoder
import app.request.ListRequestSpec

class ChannelUrlRequest(channelUrl: String, isInternal: Boolean) : ListRequestSpec {

    override val url: String

    private val isPublic = !isInternal

    init {
        url = String.format(
            ApiEndpoint.OPENCHANNELS_CHANNELURL.url(isInternal),
            UrlEncoder.encode(channelUrl)
        )
    }

    fun isPublicChannel(): Boolean {
        return isPublic
    }

    var enabled = false
}
