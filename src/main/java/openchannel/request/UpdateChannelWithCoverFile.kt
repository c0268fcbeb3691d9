/*
 * Describes updating an open channel with a new cover image. It sends the fields and the file as a
 * multipart body, with the file under cover_file, to the channel's public per-channel endpoint.
 */
package openchannel.request

import api.ApiEndpoint
import app.core3.UrlEncoder
import app.core3.buildMultipartRequest
import app.core3.putParam
import com.google.gson.JsonObject
import java.io.File
import app.request.PayloadRequestSpec

class UpdateChannelWithCoverFile(
    val channelUrl: String,
    val name: String?,
    val coverFile: File,
    val data: String?,
    val customType: String?,
    val operatorUserIds: List<String>?
) : PayloadRequestSpec {

    override fun payloadBody(): okhttp3.RequestBody {
        val params = hashMapOf<String, Any>()
        params.putParam("name", name)
        params.putParam("data", data)
        params.putParam("custom_type", customType)
        params.putParam("operator_ids", UrlEncoder.encodeList(operatorUserIds))
        return coverFile.buildMultipartRequest(params, "cover_file")
    }

    /**
     * Unlike UpdateChannelRequest, this URL is rebuilt by a getter on each read. It yields the
     * same value each time because channelUrl is a val.
     */
    override val url: String
        get() = String.format(ApiEndpoint.OPENCHANNELS_CHANNELURL.publicUrl(), UrlEncoder.encode(channelUrl))

    var enabled = false
}
