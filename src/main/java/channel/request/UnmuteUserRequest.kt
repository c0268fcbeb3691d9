package channel.request

import util.encodeUrl
import util.toRequestBody
import com.google.gson.JsonObject
import request.RequestSpec
import api.ApiEndpoint

internal class UnmuteUserRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    userId: String
) : RequestSpec {
    private var retriableFailed = false

    /**
     * Same path as GetMuteStatusRequest, but userId is non-null here.
     */
    override val url: String =
        (if (isOpenChannel) ApiEndpoint.OPENCHANNELS_CHANNELURL_MUTE_USERID.publicUrl() else ApiEndpoint.GROUPCHANNELS_CHANNELURL_MUTE_USERID.publicUrl()).format(channelUrl.encodeUrl(), userId.encodeUrl())

    /**
     * The body is always an empty JSON object; the user to unmute travels only in the path.
     */
    override fun getBody() = JsonObject().toRequestBody()
    override val isRetried: Boolean get() = retriableFailed
}
