/*
 * Describes a multipart upload of one local file to the storage endpoint, together with the
 * channel URL and request ID. reactionBody hands the file, form field, thumbnail sizes and
 * progress handler to buildMultipartRequest, and okHttpType always reports the LONG client type.
 */
package app.request2

import app.core3.buildMultipartRequest
import app.error2.SendbirdException
import app.handler.ClientType
import api.ApiEndpoint
import app.callback.ProgressHandler
import app.request.ReactionRequestSpec
import app.request.TrackedRequest
import app.message.ThumbnailSize
import java.io.File

class FileUploadRequest(
    override val requestId: String,
    private val file: File,
    private val mimeType: String?,
    private val thumbnailSizes: List<ThumbnailSize>?,
    private val channelUrl: String,
    private val progressHandler: ProgressHandler?
): ReactionRequestSpec, TrackedRequest {
    override val url: String
    private val httpMethod: ClientType = ClientType.LONG
    var done: Boolean = false

    init {
        url = ApiEndpoint.STORAGE_FILE.publicUrl()
    }

    /**
     * Declared so that Java callers see SendbirdException as a checked exception from building the
     * multipart body.
     */
    @Throws(SendbirdException::class)
    override fun reactionBody() = file.buildMultipartRequest(
        form = mutableMapOf("channel_url" to channelUrl),
        fieldFilename = "file",
        thumbnailSizes = thumbnailSizes,
        requestId = requestId,
        progressHandler = progressHandler
    )


    override val okHttpType: ClientType get() = httpMethod

    fun isCompleted(): Boolean = done
}
