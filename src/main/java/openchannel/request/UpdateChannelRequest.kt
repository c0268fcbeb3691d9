/*
 * Describes updating an existing open channel. The target channel URL is encoded into the public
 * per-channel endpoint path, and payloadBody sends the changeable fields as JSON.
 */
package openchannel.request

import com.google.gson.JsonObject as GsonJsonObject
import api.ApiEndpoint
import app.core3.UrlEncoder
import app.core3.putJsonValue
import app.core3.toRequestBody
import com.google.gson.JsonObject
import app.request.PayloadRequestSpec

class UpdateChannelRequest(
    val channelUrl: String,
    val name: String?,
    val coverUrl: String?,
    val data: String?,
    val customType: String?,
    val operatorUserIds: List<String>?
) : PayloadRequestSpec {

    override fun payloadBody(): okhttp3.RequestBody {
        val json = GsonJsonObject()
        json.putJsonValue("name", name)
        json.putJsonValue("cover_url", coverUrl)
        json.putJsonValue("data", data)
        json.putJsonValue("custom_type", customType)
        json.putJsonValue("operator_ids", operatorUserIds)
        return json.toRequestBody()
    }

    /**
     * The URL is computed once, at construction. The channel is identified only by this path,
     * which is why the body has no channel_url key.
     */
    override val url: String =
        String.format(ApiEndpoint.OPENCHANNELS_CHANNELURL.publicUrl(), UrlEncoder.encode(channelUrl))

    var enabled = false
}
