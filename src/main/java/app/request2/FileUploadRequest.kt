package app.request2

import app.core3.buildMultipartRequest
import app.exception.ChatException
import app.handler.ClientType
import app.network.ApiEndpoint
import app.network.ProgressHandler
import app.request.MultipartRequestSpec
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
): MultipartRequestSpec {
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

    @Throws(ChatException::class)
    override fun getBody() = file.buildMultipartRequest(
        params = mutableMapOf("channel_url" to channelUrl),
        apiKey = "file",
        thumbnailSizes = thumbnailSizes,
        messageRequestId = requestId,
        progressHandler = progressHandler
    )

    override fun getUrl(): String = url

    override fun getHttpMethod(): ClientType = httpMethod

    override fun isCompleted(): Boolean = done
}
