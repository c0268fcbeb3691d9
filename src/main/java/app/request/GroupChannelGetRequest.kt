/*
 * Describes a read of one group channel by URL. The path is chosen by isInternal, and three fixed
 * query flags ask for members plus read and delivery receipts.
 */
package app.request

import app.core3.UrlEncoder
import api.ApiEndpoint
import app.request.ListRequestSpec

class GroupChannelGetRequest(
    private val channelUrl: String,
    private val isInternal: Boolean
) : ListRequestSpec {
    /**
     * The channel URL is encoded before it is placed into the endpoint's format template, so
     * reserved characters cannot break the path.
     */
    override val url: String = ApiEndpoint.GROUPCHANNELS_CHANNELURL.url(isInternal)
        .format(UrlEncoder.encode(channelUrl))
    /**
     * A new ordered map is built on every read, so callers cannot alter the flags that later reads
     * return.
     */
    override val params: Map<String, String>
        get() {
            val values = linkedMapOf<String, String>()
            values["member"] = "true"
            values["show_read_receipt"] = "true"
            values["show_delivery_receipt"] = "true"
            return values
        }
    var consumed: Boolean = false
    /**
     * Fixed at construction as the inverse of isInternal.
     */
    val external: Boolean = !isInternal
}
