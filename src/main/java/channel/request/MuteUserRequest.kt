package channel.request

import util.encodeUrl
import util.putJsonValue
import util.toRequestBody
import com.google.gson.JsonObject
import request.ReactionRequestSpec
import api.ApiEndpoint

internal class MuteUserRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    val userId: String,
    val description: String?,
    val seconds: Int?
) : ReactionRequestSpec {

    private var retriableFailed = false

    /**
     * Open and group channels use separate mute endpoints.
     */
    override val url =
        (if (isOpenChannel) ApiEndpoint.OPENCHANNELS_CHANNELURL_MUTE.publicUrl() else ApiEndpoint.GROUPCHANNELS_CHANNELURL_MUTE.publicUrl()).format(channelUrl.encodeUrl())
    override fun getBody() = JsonObject().apply {
        addProperty("user_id", userId)
        putJsonValue("description", description)
        // The duration is optional: null goes through putJsonValue unchanged, while a value is
        // sent as a string, so 300 becomes "300".
        putJsonValue("seconds", seconds?.toString())
    }.toRequestBody()
    override val isRetried: Boolean get() = retriableFailed
}
