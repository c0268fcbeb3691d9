package app.request2

import app.core3.buildMultipartRequest
import app.error2.SendbirdException
import app.handler.ClientType
import api.ApiEndpoint
import app.callback.ProgressHandler
import app.request.ReactionRequestSpec
import app.request.TrackedRequest
import com.sendbird.android.message.ThumbnailSize
import java.io.File

/**
 * Multipart upload of a single file to the storage endpoint, with optional thumbnail sizes and
 * progress reporting.
 */
class FileUploadRequest(
    override val requestId: String,
    private val file: File,
    private val mimeType: String?,
    private val thumbnailSizes: List<ThumbnailSize>?,
    private val channelUrl: String,
    private val progressHandler: ProgressHandler?
): ReactionRequestSpec, TrackedRequest {
    private val url: String
    /**
     * Every upload uses ClientType.LONG.
     */
    private val httpMethod: ClientType = ClientType.LONG
    var done: Boolean = false

    init {
        // The URL is the same for every channel. The channel is passed as the channel_url form
        // field instead.
        url = ApiEndpoint.STORAGE_FILE.publicUrl()
    }

    @Throws(SendbirdException::class)
    override fun reactionBody() = file.buildMultipartRequest(
        params = mutableMapOf("channel_url" to channelUrl),
        apiKey = "file",
        thumbnailSizes = thumbnailSizes,
        messageRequestId = requestId,
        progressHandler = progressHandler
    )

    override val url: String get() = url

    override val okHttpType: ClientType get() = httpMethod

    fun isCompleted(): Boolean = done
}
