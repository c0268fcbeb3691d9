/*
 * Builds the request that adds a reaction to a message. It uses the reactions endpoint of an open
 * or group channel, with a JSON body naming the current user and the reaction key.
 */
package app.request2

import api.ApiEndpoint
import app.chat.member.User
import app.core3.encode
import app.core3.putJsonValue
import app.core3.toRequestBody
import com.google.gson.JsonObject
import okhttp3.RequestBody
import app.request.ReactionRequestSpec

class ReactionRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    messageId: Long,
    val key: String?,
    override val currentUser: User?
) : ReactionRequestSpec {
    override val url = if (isOpenChannel) {
        String.format(ApiEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_REACTIONS.publicUrl(), channelUrl.encode(), messageId)
    } else {
        String.format(ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_REACTIONS.publicUrl(), channelUrl.encode(), messageId)
    }

    /**
     * A new body is built on each call. With no current user, Gson's addProperty stores user_id as
     * a JSON null.
     */
    override fun reactionBody(): RequestBody {
        return JsonObject().apply {
            addProperty("user_id", currentUser?.userId)
            putJsonValue("reaction", key)
        }.toRequestBody()
    }
}
