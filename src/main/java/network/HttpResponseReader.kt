package network

import java.net.HttpURLConnection

/** Reads a sent request's answer, the error body on a failure status. */
class HttpResponseReader(private val connection: HttpURLConnection) {

    fun read(): HttpResponse {
        try {
            val code = connection.responseCode
            val stream = if (code in 200..299) connection.inputStream else connection.errorStream
            val body = stream?.bufferedReader()?.use { it.readText() }
            return HttpResponse(code, body)
        } finally {
            connection.disconnect()
        }
    }
}
