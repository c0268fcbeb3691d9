/*
 * Describes creating an open channel with an uploaded cover image. The text fields go into a
 * parameter map, and the file becomes the cover_file part of a multipart body sent to the public
 * open-channels endpoint.
 */
package openchannel.request

import api.ApiEndpoint
import app.core3.UrlEncoder
import app.core3.buildMultipartRequest
import app.core3.putParam
import com.google.gson.JsonObject
import java.io.File
import app.request.ReactionRequestSpec

class CreateChannelWithCoverFile(
    val name: String?,
    val channelUrl: String?,
    val coverFile: File,
    val data: String?,
    val customType: String?,
    val operatorUserIds: List<String>?
) : ReactionRequestSpec {

    override fun reactionBody(): okhttp3.RequestBody {
        val params = hashMapOf<String, Any>()
        params.putParam("name", name)
        params.putParam("channel_url", channelUrl)
        params.putParam("data", data)
        params.putParam("custom_type", customType)
        // Unlike the JSON variant, the operator IDs are first encoded into one value by
        // UrlEncoder.encodeList. No cover_url is sent because the cover comes from coverFile.
        params.putParam("operator_ids", UrlEncoder.encodeList(operatorUserIds))
        return coverFile.buildMultipartRequest(params, "cover_file")
    }

    override val url: String = ApiEndpoint.OPENCHANNELS.publicUrl()

    var enabled = false
}
