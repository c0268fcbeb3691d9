/*
 * Targets one message in an open or group channel. It formats the encoded channel URL and the
 * message ID into the endpoint chosen by the channel kind.
 */
package app.request2

import api.ApiEndpoint
import app.core3.encode
import app.core3.toRequestBody
import com.google.gson.JsonObject
import okhttp3.RequestBody
import app.request.RequestSpec

class MessageUrlRequest(isOpenChannel: Boolean, channelUrl: String, messageId: Long) : RequestSpec {
    var enabled = false

    override val url = if (isOpenChannel) {
        String.format(ApiEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES_MESSAGEID.publicUrl(), channelUrl.encode(), messageId)
    } else {
        String.format(ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID.publicUrl(), channelUrl.encode(), messageId)
    }

    /**
     * The getter builds a new empty JSON body on each read, unlike ChannelUrlRequest, which builds
     * its body once.
     */
    val body: RequestBody
        get() {
            return JsonObject().toRequestBody()
        }

    fun isEnabled(): Boolean = enabled
}
