/*
 * Builds the multipart upload body for a group channel request that carries a cover image as a
 * file. The target URL is fixed when the object is constructed, from the encoded channel URL.
 * reactionBody turns the optional settings into string form parameters and sends them together
 * with the file.
 */
package app.request

import app.request.ReactionRequestSpec
import app.handler.ClientType
import api.ApiEndpoint
import app.error2.SendbirdException
import java.io.File
import okhttp3.RequestBody
import app.core3.buildMultipartRequest
import app.core3.UrlEncoder
import app.core3.putParam
import app.core3.urlEncoded

class CreateGroupChannelMultipartRequest(
    private val channelUrl: String,
    val isPublic: Boolean?,
    val isDistinct: Boolean?,
    val isDiscoverable: Boolean?,
    val name: String?,
    private val coverFile: File,
    val data: String?,
    val customType: String?,
    val accessCode: String?,
    val messageSurvivalSeconds: Int?,
    val operatorUserIds: List<String>?
) : ReactionRequestSpec {
    private var isSent: Boolean = false

    /**
     * The channel URL is URL-encoded before it is formatted into the endpoint template, so
     * reserved characters in it stay inside its own path segment.
     */
    override val url: String = ApiEndpoint.GROUPCHANNELS_CHANNELURL.publicUrl().format(channelUrl.urlEncoded())

    @Throws(SendbirdException::class)
    override fun reactionBody(): RequestBody {
        val params = HashMap<String, Any>()

        // Booleans and numbers are turned into strings because form parts carry text. The safe
        // call keeps an unset field as null instead of the text "null".
        params.putParam("is_public", isPublic?.toString())
        params.putParam("is_distinct", isDistinct?.toString())
        params.putParam("is_discoverable", isDiscoverable?.toString())
        params.putParam("name", name)
        params.putParam("data", data)
        params.putParam("custom_type", customType)
        params.putParam("access_code", accessCode)
        params.putParam("message_survival_seconds", messageSurvivalSeconds?.toString())
        // The operator id list goes in as one value encoded by UrlEncoder.encodeList, not as
        // repeated keys.
        params.putParam("operator_ids", UrlEncoder.encodeList(operatorUserIds))

        // The file is attached under the part name "cover_file", alongside every parameter
        // collected above.
        return coverFile.buildMultipartRequest(params, "cover_file")
    }

    fun isSent(): Boolean {
        return isSent
    }

    /**
     * The upload is sent through the client type named LONG.
     */
    override val okHttpType: ClientType
        get() = ClientType.LONG
}
