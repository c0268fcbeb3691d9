package app.request

import app.core3.UrlEncoder
import app.endpoint.ApiEndpoint
import app.request.spec.ListRequestSpec

internal class GroupChannelGetRequest(
    private val channelUrl: String,
    private val isInternal: Boolean
) : ListRequestSpec {
    /**
     * The channel URL is URL-encoded before it is substituted into the path template.
     */
    override val url: String = ApiEndpoint.GROUPCHANNELS_CHANNELURL.url(isInternal)
        .format(UrlEncoder.encode(channelUrl))
    override val params: Map<String, String>
        get() {
            // A new map is built on each read; insertion order is kept.
            val values = linkedMapOf<String, String>()
            values["member"] = "true"
            values["show_read_receipt"] = "true"
            values["show_delivery_receipt"] = "true"
            return values
        }
    override var consumed: Boolean = false
    /**
     * external is always the inverse of isInternal.
     */
    override val external: Boolean = !isInternal
}
