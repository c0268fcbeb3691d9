package network

import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/**
 * A request to the campaign service: its address, method and JSON body. send() opens the
 * connection and writes the body; HttpResponseReader reads the answer.
 */
class HttpRequest(val url: String, val method: Method) {

    enum class Method { GET, POST }

    private var body: JSONObject? = null

    fun setBody(body: JSONObject) {
        this.body = body
    }

    fun send(): HttpURLConnection {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = method.name
        connection.connectTimeout = 10_000
        connection.readTimeout = 10_000
        connection.setRequestProperty("Content-Type", "application/json")
        body?.let { json ->
            connection.doOutput = true
            connection.outputStream.use { it.write(json.toString().toByteArray()) }
        }
        return connection
    }
}
