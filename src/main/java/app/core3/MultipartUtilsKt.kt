package app.core3

import app.error2.SendbirdException
import app.log.Logger
import com.sendbird.android.message.ThumbnailSize
import er.MultipartRequest
import app.callback.ProgressHandler
import java.io.File
import java.io.IOException

fun File.detectMimeType(mimeType: String?): String {
    // A non-empty mimeType is used unchanged; otherwise it is probed. IO failure becomes
    // SendbirdException 800220, a StringIndexOutOfBoundsException falls back to
    // application/octet-stream.
    val result = try {
        if (!mimeType.isNullOrEmpty()) {
            mimeType
        } else {
            val conn = toURI().toURL().openConnection()
            val mime = conn.contentType
            // Releases the stream opened by the contentType lookup.
            conn.inputStream.close()
            mime
        }
    } catch (e: IOException) {
        throw SendbirdException(e, 800220)
    } catch (e: StringIndexOutOfBoundsException) {
        "application/octet-stream"
    }

    return result
}

fun File.buildMultipartRequest(
        form: Map<String, String>,
        fieldFilename: String,
        thumbnailSizes: List<ThumbnailSize>? = emptyList(),
        requestId: String? = null,
        progressHandler: ProgressHandler? = null
): us.RequestBody {
    // Parallel lists: index i of each forms one part, so both must always be appended together.
    val headers = mutableListOf<us.Headers>()
    val bodies = mutableListOf<us.RequestBody>()
    // Null forces a probe of the file itself.
    val fileMime = detectMimeType(null)

    val plainText = us.MediaType.b("text/plain")
    val mediaType = us.MediaType.b(fileMime)

    // Initialize params
    for (entry in form.entries) {
        val key = entry.key
        val value = entry.value
        headers += us.Headers.g("Content-Disposition", "form-data; name=\"$key\"")
        bodies += us.RequestBody.d(plainText, value)
    }

    // Initialize file
    Logger.devfDefault("File: $this")
    Logger.devfDefault("Mime: $fileMime")
    headers += us.Headers.g(
            "Content-Disposition",
            "form-data; name=\"$fieldFilename\"; filename=\"${UrlEncoder.encode(this.name)}\"",
            "Content-Transfer-Encoding", "binary"
    )
    bodies += us.RequestBody.c(mediaType, this)

    // Thumbnail
    thumbnailSizes?.forEachIndexed { i, thumbnailSize ->
        val index = i + 1
        headers += us.Headers.g(
                "Content-Disposition",
                "form-data; name=\"thumbnail$index\""
        )
        bodies += us.RequestBody.d(plainText, "${thumbnailSize.maxWidth},${thumbnailSize.maxHeight}")
    }

    return MultipartRequest(headers, bodies, requestId, progressHandler)
}
