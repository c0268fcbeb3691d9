/*
 * Describes a request for the current user to leave a group channel. The channel URL goes into the
 * leave path, and the JSON body names the user plus, optionally, a request to drop their operator
 * status.
 */
package app.request

import app.chat.member.User
import app.core3.UrlEncoder
import app.core3.putJsonValue
import app.core3.toRequestBody
import api.ApiEndpoint
import app.request.ReactionRequestSpec
import com.google.gson.JsonObject
import okhttp3.RequestBody

class GroupChannelLeaveRequest(
    val channelUrl: String,
    val shouldRemoveOperatorStatus: Boolean,
    override val currentUser: User?
) : ReactionRequestSpec {
    override val url: String =
        ApiEndpoint.GROUPCHANNELS_CHANNELURL_LEAVE.publicUrl().format(UrlEncoder.encode(channelUrl))

    override fun reactionBody(): RequestBody {
        val values = JsonObject()
        // Gson's addProperty stores JsonNull for a null value, so with no current user, user_id is
        // sent as null rather than omitted.
        values.addProperty("user_id", currentUser?.userId)
        // The flag is only added when it is true. For false, the key is left out of the body
        // entirely.
        if (shouldRemoveOperatorStatus) {
            values.putJsonValue("should_remove_operator_status", true)
        }
        return values.toRequestBody()
    }
}
