/*
 * Packages collected stats for upload: the request targets the SDK statistics endpoint, and its
 * body is a JSON object holding deviceId and the stats under "log_entries".
 */
package app.stats

import com.google.gson.JsonObject
import app.core3.toJsonArray
import app.core3.toRequestBody
import app.request.ReactionRequestSpec
import api.ApiEndpoint
import okhttp3.RequestBody

class StatsUploadRequest(
    private val deviceId: String,
    val stats: Collection<JsonObject>
) : ReactionRequestSpec {
    override val url get() = ApiEndpoint.SDK_STATISTICS.url(true)

    override fun reactionBody(): RequestBody = JsonObject().apply {
        addProperty("device_id", deviceId)
        add("log_entries", stats.toJsonArray())
    }.toRequestBody()

    fun shouldCompressBody(): Boolean = false
}
