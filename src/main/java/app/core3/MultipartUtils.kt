/*
 * Assembles multipart form bodies for file uploads. buildMultipartRequest fills two parallel
 * lists, one header and one body per part, in a fixed order: form fields, then the file typed by
 * detectMimeType, then one size field per thumbnail. MultipartRequest receives both lists with the
 * request id and progress handler.
 */
package app.core3

import app.error2.SendbirdException
import app.log.Logger
import app.message.ThumbnailSize
import er.MultipartRequest
import app.callback.ProgressHandler
import java.io.File
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

fun File.detectMimeType(mimeType: String?): String {
    val result = try {
        if (!mimeType.isNullOrEmpty()) {
            mimeType
        } else {
            // With no MIME type given, the type comes from opening a connection to the file's own
            // URL; an IOException there becomes a SendbirdException, while a
            // StringIndexOutOfBoundsException falls back to the octet-stream type.
            val conn = toURI().toURL().openConnection()
            val mime = conn.contentType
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
        form: Map<String, *>,
        fieldFilename: String,
        thumbnailSizes: List<ThumbnailSize>? = emptyList(),
        requestId: String? = null,
        progressHandler: ProgressHandler? = null
): okhttp3.RequestBody {
    val headers = mutableListOf<okhttp3.Headers>()
    val bodies = mutableListOf<okhttp3.RequestBody>()
    // Passing null always takes the URL probe, so an unreadable file throws before any part is
    // built.
    val fileMime = detectMimeType(null)

    val plainText = "text/plain".toMediaType()
    val mediaType = fileMime.toMediaType()

    // Initialize params
    for (entry in form.entries) {
        val key = entry.key
        val value = entry.value
        headers += okhttp3.Headers.headersOf("Content-Disposition", "form-data; name=\"$key\"")
        bodies += value.toString().toRequestBody(plainText)
    }

    // Initialize file
    Logger.devfDefault("File: $this")
    Logger.devfDefault("Mime: $fileMime")
    headers += okhttp3.Headers.headersOf(
            "Content-Disposition",
            "form-data; name=\"$fieldFilename\"; filename=\"${UrlEncoder.encode(this.name)}\"",
            "Content-Transfer-Encoding", "binary"
    )
    bodies += asRequestBody(mediaType)

    // Thumbnail
    thumbnailSizes?.forEachIndexed { i, thumbnailSize ->
        val index = i + 1
        headers += okhttp3.Headers.headersOf(
                "Content-Disposition",
                "form-data; name=\"thumbnail$index\""
        )
        bodies += "${thumbnailSize.maxWidth},${thumbnailSize.maxHeight}".toRequestBody(plainText)
    }

    return MultipartRequest(headers, bodies, requestId, progressHandler)
}

/** Adds [value] as a form field when there is one (the multipart requests' fields). */
fun MutableMap<String, Any>.putParam(key: String, value: Any?) {
    if (value != null) put(key, value)
}
