/*
 * Builds the group channel freeze call: the channel URL fills the endpoint's slot, and payloadBody
 * holds one boolean flag.
 */
package channel.request

import app.core3.encodeUrl
import app.core3.toRequestBody
import com.google.gson.JsonObject
import app.request.PayloadRequestSpec
import api.ApiEndpoint

class FreezeChannelRequest(
    channelUrl: String,
    val isFreeze: Boolean
) : PayloadRequestSpec {
    private var retriableFailed = false
    override val url = ApiEndpoint.GROUPCHANNELS_CHANNELURL_FREEZE.publicUrl().format(channelUrl.encodeUrl())
    override fun payloadBody() = JsonObject().apply {
        // A JSON boolean, so false gives "freeze":false, not a string.
        addProperty("freeze", isFreeze)
    }.toRequestBody()

    val isRetried: Boolean get() = retriableFailed
}
