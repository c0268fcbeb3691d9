/*
 * Describes a request that invites the given users into a group channel. The encoded channel URL
 * goes into the invite path, and the body is a JSON object holding only the user ID array.
 */
package app.request

import app.core3.UrlEncoder
import app.core3.toJsonArray
import app.core3.toRequestBody
import api.ApiEndpoint
import app.request.ReactionRequestSpec
import com.google.gson.JsonObject
import okhttp3.RequestBody

class GroupChannelInviteRequest(
    private val channelUrl: String,
    val userIds: List<String>
) : ReactionRequestSpec {
    override val url: String =
        ApiEndpoint.GROUPCHANNELS_CHANNELURL_INVITE.publicUrl().format(UrlEncoder.encode(channelUrl))
    var consumed: Boolean = false

    /**
     * The body holds just user_ids. An empty list is still sent, as an empty array.
     */
    override fun reactionBody(): RequestBody {
        val values = JsonObject()
        values.add("user_ids", userIds.toJsonArray())
        return values.toRequestBody()
    }
}
