/*
 * Sends the bytes behind a content URI as an OkHttp request body. The resolver stream is opened
 * afresh for each length check and each write, so the file must not change between them.
 */
package app.api

import android.content.Context
import android.net.Uri
import java.io.InputStream
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

class FileRequestBody(val context: Context, fileUri: String, contentType: String?) : RequestBody() {

    val uri: Uri = Uri.parse(fileUri)
    /**
     * This is null when the given contentType is null or unparsable.
     */
    val contentType: MediaType? = contentType?.toMediaTypeOrNull()

    fun openStream(): InputStream {
        // The !! throws NullPointerException when the resolver returns no stream for the URI.
        return context.contentResolver.openInputStream(uri)!!
    }

    override fun contentLength(): Long {
        // The length is found by reading the whole file into memory, so a 3 MB file allocates a 3
        // MB array only to return 3145728.
        return openStream().use { it.readBytes().size.toLong() }
    }

    override fun contentType(): MediaType? {
        return contentType
    }

    override fun writeTo(sink: BufferedSink) {
        openStream().source().use { sink.writeAll(it) }
    }
}
