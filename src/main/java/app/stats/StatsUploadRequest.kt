package app.stats

import com.google.gson.JsonObject
import app.core3.toJsonArray
import app.core3.toRequestBody
import app.request.ReactionRequestSpec
import app.api.ApiEndpoint
import app.network.RequestBody

class StatsUploadRequest(
    private val deviceId: String,
    val stats: Collection<JsonObject>
) : ReactionRequestSpec {
    override val url get() = ApiEndpoint.SDK_STATISTICS.url(true)

    /**
     * Sends one JSON object holding the device id plus every stats entry as the log_entries array.
     */
    override fun requestBody(): RequestBody = JsonObject().apply {
        addProperty("device_id", deviceId)
        add("log_entries", stats.toJsonArray())
    }.toRequestBody()

    /**
     * The body is always sent uncompressed.
     */
    override fun shouldCompressBody(): Boolean = false
}
