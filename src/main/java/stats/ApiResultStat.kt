/*
 * Serializes one API call outcome as a stat: the endpoint, method, success flag, latency and error
 * fields go into a nested object, which is attached under "data" to the envelope built by
 * Stat.toJson.
 */
package stats

import app.core3.putJsonValue
import com.google.gson.JsonObject

/**
 * A statistic item that represents the result of an API call
 */
data class ApiResultStat(
    val endpoint: String,
    val httpMethod: String,
    val isSucceeded: Boolean,
    val latency: Long,
    val errorCode: Int?,
    val errorDescription: String?,
) : Stat(type = StatType.API_RESULT) {

    override fun toJson(): JsonObject {
        return JsonObject().apply {
            addProperty("endpoint", endpoint)
            addProperty("success", isSucceeded)
            addProperty("latency", latency)
            addProperty("method", httpMethod)
            putJsonValue("error_code", errorCode)
            putJsonValue("error_description", errorDescription)
        }.let { data ->
            super.toJson().apply {
                add("data", data)
            }
        }
    }
}
