/*
 * Builds the unmute call for one user. The channel type picks the open or group per-user mute
 * endpoint, the same one the mute-status lookup formats.
 */
package channel.request

import app.core3.encodeUrl
import app.core3.toRequestBody
import com.google.gson.JsonObject
import app.request.RequestSpec
import api.ApiEndpoint

class UnmuteUserRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    userId: String
) : RequestSpec {
    private var retriableFailed = false

    /**
     * Format slots are filled in order: the encoded channel URL first, then the encoded user id.
     */
    override val url: String =
        (if (isOpenChannel) ApiEndpoint.OPENCHANNELS_CHANNELURL_MUTE_USERID.publicUrl() else ApiEndpoint.GROUPCHANNELS_CHANNELURL_MUTE_USERID.publicUrl()).format(channelUrl.encodeUrl(), userId.encodeUrl())

    override fun specBody() = JsonObject().toRequestBody()
    val isRetried: Boolean get() = retriableFailed
}
