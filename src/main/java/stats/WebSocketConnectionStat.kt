/*
 * Serializes one WebSocket connection attempt as a stat: the host URL, success flag, latency and
 * error fields form a nested object placed under "data" in the WS_CONNECT envelope from
 * Stat.toJson, which adds the type string and creation time.
 */
package stats

import app.core3.putJsonValue
import com.google.gson.JsonObject

/**
 * A statistic item that represents the result of a WebSocket connection attempt
 */
data class WebSocketConnectionStat(
    val hostUrl: String,
    val isSucceeded: Boolean,
    val latency: Long,
    val errorCode: Int?,
    val errorDescription: String?,
) : Stat(type = StatType.WS_CONNECT) {

    override fun toJson(): JsonObject {
        return JsonObject().apply {
            addProperty("host_url", hostUrl)
            addProperty("success", isSucceeded)
            addProperty("latency", latency)
            putJsonValue("error_code", errorCode)
            putJsonValue("error_description", errorDescription)
        }.let { data ->
            super.toJson().apply {
                add("data", data)
            }
        }
    }
}
