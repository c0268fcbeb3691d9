/*
 * Targets a single open or group channel by its encoded URL, choosing the endpoint from the
 * channel kind. Its body is an empty JSON object, built once at construction.
 */
package app.request2

import api.ApiEndpoint
import app.core3.encode
import app.core3.toRequestBody
import com.google.gson.JsonObject
import app.request.RequestSpec

class ChannelUrlRequest(isOpenChannel: Boolean, channelUrl: String) : RequestSpec {
    var enabled = false

    override val url = if (isOpenChannel) {
        String.format(ApiEndpoint.OPENCHANNELS_CHANNELURL.publicUrl(), channelUrl.encode())
    } else {
        String.format(ApiEndpoint.GROUPCHANNELS_CHANNELURL.publicUrl(), channelUrl.encode())
    }
    val body = JsonObject().toRequestBody()

    fun isEnabled(): Boolean = enabled
}
