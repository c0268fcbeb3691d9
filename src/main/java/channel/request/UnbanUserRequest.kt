/*
 * Builds the unban call for one user, with the channel URL and the user id both encoded into the
 * per-user ban endpoint.
 */
package channel.request

import app.core3.encodeUrl
import app.core3.toRequestBody
import com.google.gson.JsonObject
import app.request.RequestSpec
import api.ApiEndpoint

class UnbanUserRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    userId: String
) : RequestSpec {

    private var retriableFailed = false

    override val url: String =
    (if (isOpenChannel) ApiEndpoint.OPENCHANNELS_CHANNELURL_BAN_USERID.publicUrl() else ApiEndpoint.GROUPCHANNELS_CHANNELURL_BAN_USERID.publicUrl()).format(channelUrl.encodeUrl(), userId.encodeUrl())

    /**
     * Sends an empty JSON object rather than no body, since the user and channel are already in
     * the URL.
     */
    override fun specBody() = JsonObject().toRequestBody()
    val isRetried: Boolean get() = retriableFailed

}
