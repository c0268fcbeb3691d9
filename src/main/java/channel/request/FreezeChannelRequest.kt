package channel.request

import util.encodeUrl
import util.toRequestBody
import com.google.gson.JsonObject
import request.FreezeRequestSpec
import api.ApiEndpoint

internal class FreezeChannelRequest(
    channelUrl: String,
    val isFreeze: Boolean
) : FreezeRequestSpec {
    private var retriableFailed = false
    /**
     * Only the group-channel freeze endpoint exists here; no open-channel branch.
     */
    override val url = ApiEndpoint.GROUPCHANNELS_CHANNELURL_FREEZE.publicUrl().format(channelUrl.encodeUrl())
    override fun getBody() = JsonObject().apply {
        // The flag is sent as a JSON boolean, not a string.
        addProperty("freeze", isFreeze)
    }.toRequestBody()

    override val isRetried: Boolean get() = retriableFailed
}
