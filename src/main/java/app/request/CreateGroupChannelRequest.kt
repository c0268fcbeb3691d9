package app.request

import api.ApiRequest
import com.google.gson.JsonObject
import endpoint.ApiEndpoint
import network.RequestBody
import util.putJsonValue
import util.toRequestBody
import util.urlEncoded

/**
 * JSON variant of the channel update: the cover is given as cover_url instead of an uploaded file.
 */
internal class CreateGroupChannelRequest(
    private val channelUrl: String,
    val isPublic: Boolean?,
    val isDistinct: Boolean?,
    val isDiscoverable: Boolean?,
    val name: String?,
    val coverUrl: String?,
    val data: String?,
    val customType: String?,
    val accessCode: String?,
    val messageSurvivalSeconds: Int?,
    val operatorUserIds: List<String>?
) : ApiRequest {
    private var isSent: Boolean = false

    /**
     * channelUrl is URL-encoded before formatting, matching the multipart request.
     */
    override val url: String = ApiEndpoint.GROUPCHANNELS_CHANNELURL.publicUrl().format(channelUrl.urlEncoded())

    override fun buildBody(): RequestBody {
        val json = JsonObject()

        // Values are passed in their typed form here, unlike the multipart body, which converts
        // them to strings first.
        json.putJsonValue("is_public", isPublic)
        json.putJsonValue("is_distinct", isDistinct)
        json.putJsonValue("is_discoverable", isDiscoverable)
        json.putJsonValue("name", name)
        json.putJsonValue("cover_url", coverUrl)
        json.putJsonValue("data", data)
        json.putJsonValue("custom_type", customType)
        json.putJsonValue("access_code", accessCode)
        json.putJsonValue("message_survival_seconds", messageSurvivalSeconds)
        json.putJsonValue("operator_ids", operatorUserIds)

        return json.toRequestBody()
    }

    override fun isSent(): Boolean {
        return isSent
    }
}
