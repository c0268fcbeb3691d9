/*
 * Builds a ban call for one user. The channel type picks the open or group ban endpoint, the
 * channel URL fills its slot, and reactionBody turns the user, reason and duration into JSON.
 */
package channel.request

import app.core3.encodeUrl
import app.core3.putJsonValue
import app.core3.toRequestBody
import com.google.gson.JsonObject
import app.request.ReactionRequestSpec
import api.ApiEndpoint

class BanUserRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    val userId: String,
    val description: String?,
    val seconds: Int
) : ReactionRequestSpec {

    private var retriableFailed = false

    override val url = (if (isOpenChannel) ApiEndpoint.OPENCHANNELS_CHANNELURL_BAN.publicUrl() else ApiEndpoint.GROUPCHANNELS_CHANNELURL_BAN.publicUrl()).format(channelUrl.encodeUrl())
    override fun reactionBody() = JsonObject().apply {
        addProperty("user_id", userId)
        putJsonValue("description", description)
        // Sent as a JSON string, so 60 gives "seconds":"60", not a number.
        addProperty("seconds", seconds.toString())
    }.toRequestBody()
    val isRetried: Boolean get() = retriableFailed
}
