/*
 * Describes a request that creates an open channel. The URL is the public open-channels endpoint,
 * and reactionBody writes the optional fields into a JSON object under snake_case keys, then turns
 * that object into an OkHttp request body.
 */
package openchannel.request

import com.google.gson.JsonObject as GsonJsonObject
import api.ApiEndpoint
import app.core3.putJsonValue
import app.core3.toRequestBody
import com.google.gson.JsonObject
import app.request.ReactionRequestSpec

class CreateChannelRequest(
    val name: String?,
    val channelUrl: String?,
    val coverUrl: String?,
    val data: String?,
    val customType: String?,
    val operatorUserIds: List<String>?
) : ReactionRequestSpec {

    override fun reactionBody(): okhttp3.RequestBody {
        val json = GsonJsonObject()
        json.putJsonValue("name", name)
        json.putJsonValue("channel_url", channelUrl)
        json.putJsonValue("cover_url", coverUrl)
        json.putJsonValue("data", data)
        json.putJsonValue("custom_type", customType)
        // The operator list goes under the key operator_ids, and it is passed as a list rather
        // than a single encoded string.
        json.putJsonValue("operator_ids", operatorUserIds)
        return json.toRequestBody()
    }

    override val url: String = ApiEndpoint.OPENCHANNELS.publicUrl()

    var enabled = false
}
