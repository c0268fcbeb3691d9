/*
 * Builds a mute call for one user in an open or group channel. The channel type picks the
 * endpoint, and reactionBody carries the user, an optional reason and an optional duration.
 */
package channel.request

import app.core3.encodeUrl
import app.core3.putJsonValue
import app.core3.toRequestBody
import com.google.gson.JsonObject
import app.request.ReactionRequestSpec
import api.ApiEndpoint

class MuteUserRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    val userId: String,
    val description: String?,
    val seconds: Int?
) : ReactionRequestSpec {

    private var retriableFailed = false

    override val url =
        (if (isOpenChannel) ApiEndpoint.OPENCHANNELS_CHANNELURL_MUTE.publicUrl() else ApiEndpoint.GROUPCHANNELS_CHANNELURL_MUTE.publicUrl()).format(channelUrl.encodeUrl())
    override fun reactionBody() = JsonObject().apply {
        addProperty("user_id", userId)
        putJsonValue("description", description)
        // A null duration goes to putJsonValue as null; 30 becomes the string "30", as in the ban
        // body.
        putJsonValue("seconds", seconds?.toString())
    }.toRequestBody()
    val isRetried: Boolean get() = retriableFailed
}
