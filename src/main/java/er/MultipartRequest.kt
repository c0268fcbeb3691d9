/*
 * Wraps an OkHttp multipart form and reports each write as it passes through a counting sink
 * placed in front of the request's sink. Each report gives the bytes of that write, the bytes sent
 * so far and the total. For example, a 300-byte form written as 200 then 100 reports (200, 200,
 * 300) and then (100, 300, 300).
 */
package er

import app.callback.ProgressHandler
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

/**
 * A multipart form (one part per [headers] and [bodies] pair) whose upload reports its progress
 * to [progressHandler] under [requestId] (app.core3.buildMultipartRequest).
 */
class MultipartRequest(
    headers: List<Headers>,
    bodies: List<RequestBody>,
    private val requestId: String?,
    private val progressHandler: ProgressHandler?
) : RequestBody() {
    private val multipart: MultipartBody = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
        // zip pairs headers with bodies by position and drops any extra entries of the longer
        // list.
        headers.zip(bodies).forEach { (h, b) -> addPart(h, b) }
    }.build()

    override fun contentType(): MediaType? = multipart.contentType()

    override fun contentLength(): Long = multipart.contentLength()

    override fun writeTo(sink: BufferedSink) {
        val total = contentLength()
        var sent = 0L
        val counting = object : ForwardingSink(sink) {
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                sent += byteCount
                progressHandler?.onProgress(requestId, byteCount.toInt(), sent.toInt(), total.toInt())
            }
        }.buffer()
        multipart.writeTo(counting)
        // The flush pushes bytes still held in the buffer through the counter, so they are written
        // and reported too.
        counting.flush()
    }
}
