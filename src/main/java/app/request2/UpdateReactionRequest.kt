/*
 * Builds a reactions request for one message in an open or group channel. The message ID appears
 * both in the URL and in the body, alongside the user, the reaction key and a timestamp.
 */
package app.request2

import api.ApiEndpoint
import app.chat.member.User
import app.core3.encode
import app.core3.putJsonValue
import app.core3.toRequestBody
import com.google.gson.JsonObject
import okhttp3.RequestBody
import app.request.RequestSpec

class UpdateReactionRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    val messageId: Long,
    val key: String?,
    override val currentUser: User?
) : RequestSpec {
    override val url = if (isOpenChannel) {
        String.format(ApiEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_REACTIONS.publicUrl(), channelUrl.encode(), messageId)
    } else {
        String.format(ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_REACTIONS.publicUrl(), channelUrl.encode(), messageId)
    }

    /**
     * Each read creates a new body, so updated_at holds the current time in milliseconds at the
     * moment body is read, not when the request was constructed.
     */
    val body: RequestBody
        get() {
            return JsonObject().apply {
                addProperty("user_id", currentUser?.userId)
                addProperty("msg_id", messageId)
                putJsonValue("reaction", key)
                addProperty("updated_at", System.currentTimeMillis())
            }.toRequestBody()
        }
}
