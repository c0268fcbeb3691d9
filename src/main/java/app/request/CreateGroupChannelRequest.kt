/*
 * Builds a JSON body for the same group channel settings as the multipart variant, but gives the
 * cover as a URL string instead of a file. The URL is computed once at construction, and
 * reactionBody serialises the optional fields into one JSON object.
 */
package app.request

import app.request.ReactionRequestSpec
import com.google.gson.JsonObject
import api.ApiEndpoint
import okhttp3.RequestBody
import app.core3.putJsonValue
import app.core3.toRequestBody
import app.core3.urlEncoded

class CreateGroupChannelRequest(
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
) : ReactionRequestSpec {
    private var isSent: Boolean = false

    /**
     * Same endpoint and encoding of the channel URL as the multipart request, so the two differ
     * only in body format.
     */
    override val url: String = ApiEndpoint.GROUPCHANNELS_CHANNELURL.publicUrl().format(channelUrl.urlEncoded())

    override fun reactionBody(): RequestBody {
        val json = JsonObject()

        // Unlike the multipart form, booleans and the survival seconds keep their JSON types here
        // instead of being turned into strings.
        json.putJsonValue("is_public", isPublic)
        json.putJsonValue("is_distinct", isDistinct)
        json.putJsonValue("is_discoverable", isDiscoverable)
        json.putJsonValue("name", name)
        json.putJsonValue("cover_url", coverUrl)
        json.putJsonValue("data", data)
        json.putJsonValue("custom_type", customType)
        json.putJsonValue("access_code", accessCode)
        json.putJsonValue("message_survival_seconds", messageSurvivalSeconds)
        // The operator ids are handed over as a list rather than pre-encoded into one string.
        json.putJsonValue("operator_ids", operatorUserIds)

        return json.toRequestBody()
    }

    fun isSent(): Boolean {
        return isSent
    }
}
