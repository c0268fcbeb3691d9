/*
 * Sends one JSON REST request over OkHttp and returns the parsed object. The send methods differ
 * only in HTTP verb and in how the URL is built; each builds its request through builder(), which
 * attaches the standard headers, and runs it through execute(). execute() turns transport
 * failures, unparsable bodies and error replies into SendbirdException with distinct codes. The
 * running Call is kept so that cancel() can abort it from another thread.
 */
package app.http

import app.ClientContext
import app.error2.SendbirdException
import app.log.Logger
import app.request.ApiRequest
import app.request.ListRequestSpec
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import stats.StatsManager

/**
 * One REST call of app.handler.HttpApiClient: builds the HTTP request for [request] on [baseUrl]
 * with the session key, runs it and reads the JSON answer; the service's error JSON
 * ({"error": true, "message", "code"}) becomes a SendbirdException.
 */
class ApiCall(
    private val request: ApiRequest,
    private val context: ClientContext,
    private val client: OkHttpClient,
    private val baseUrl: String,
    private val customHeader: Map<String, String>,
    private val isSessionKeyRequired: Boolean,
    private val sessionKey: String?,
    @Suppress("unused") private val statCollector: StatsManager
) {
    /**
     * Volatile so that cancel() on another thread sees the call most recently started by
     * execute(); it is null until the first request.
     */
    @Volatile
    private var call: Call? = null

    @Throws(SendbirdException::class)
    fun sendList(spec: ListRequestSpec): JsonObject {
        // Null values are dropped. A multi-value key repeats, so "ids" with [a, null, b] becomes
        // ?ids=a&ids=b.
        val url = (baseUrl + spec.url).toHttpUrl().newBuilder().apply {
            spec.params.forEach { (key, value) -> if (value != null) addQueryParameter(key, value) }
            spec.multiParams.forEach { (key, values) -> values.forEach { if (it != null) addQueryParameter(key, it) } }
        }.build()
        return execute(builder().url(url).get().build())
    }

    @Throws(SendbirdException::class)
    fun sendReaction(url: String, body: RequestBody): JsonObject = execute(builder().url(baseUrl + url).post(body).build())

    @Throws(SendbirdException::class)
    fun sendPayload(url: String, body: RequestBody): JsonObject = execute(builder().url(baseUrl + url).put(body).build())

    /**
     * The DELETE body may be null, which sends the DELETE with no body.
     */
    @Throws(SendbirdException::class)
    fun sendSpec(url: String, body: RequestBody?): JsonObject = execute(builder().url(baseUrl + url).delete(body).build())

    /**
     * Aborts only the latest call; before any request it does nothing.
     */
    fun cancel() {
        call?.cancel()
    }

    /**
     * Custom headers are set last, and header() replaces any earlier value of the same name, so
     * they override the defaults above.
     */
    private fun builder(): Request.Builder = Request.Builder().apply {
        header("Accept", "application/json")
        header("User-Agent", "Jand/" + context.sdkVersion)
        header("SB-User-Agent", context.buildUserAgent())
        header("Request-Sent-Timestamp", System.currentTimeMillis().toString())
        // The session key is sent only when the request needs one and a key is present; otherwise
        // the header is left off.
        if (isSessionKeyRequired) {
            sessionKey?.let { header("Session-Key", it) }
        }
        customHeader.forEach { (key, value) -> header(key, value) }
    }

    @Throws(SendbirdException::class)
    private fun execute(httpRequest: Request): JsonObject {
        Logger.devfDefault("API request: ${httpRequest.method} ${httpRequest.url}")
        val text = try {
            // use() closes the response once the body has been read in full; a missing body reads
            // as an empty string.
            client.newCall(httpRequest).also { call = it }.execute().use { it.body?.string() ?: "" }
        } catch (e: Exception) {
            // Any failure here, whether network, timeout or cancel, becomes code 800120.
            throw SendbirdException(e, 800120)
        }
        val json = try {
            // An empty body parses as {}, so it yields an empty object. A body that is valid JSON
            // but not an object, such as [1], fails here with 800130.
            JsonParser.parseString(text.ifEmpty { "{}" }).asJsonObject
        } catch (e: Exception) {
            throw SendbirdException("Malformed response: $text", e, 800130)
        }
        // Only a primitive "error" that reads true counts, so "error": false is returned as
        // ordinary data.
        if (json.has("error") && json.get("error").isJsonPrimitive && json.get("error").asBoolean) {
            // A missing message or code becomes "" or 0.
            throw SendbirdException(json.get("message")?.asString ?: "", json.get("code")?.asInt ?: 0)
        }
        return json
    }
}
