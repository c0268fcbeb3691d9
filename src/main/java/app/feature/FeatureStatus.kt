/*
 * Holds one SDK-enabled flag parsed from JSON. A missing key, or any exception during parsing,
 * yields enabled = true, and the exception is logged.
 */
package app.feature

import logging.MoLogger
import org.json.JSONObject

data class FeatureStatus(val isSdkEnabled: Boolean) {

    companion object {
        fun fromJson(json: JSONObject): FeatureStatus {
            return try {
                FeatureStatus(
                    isSdkEnabled = json.optBoolean("isSdkEnabled", true)
                )
            } catch (e: Exception) {
                MoLogger.error("FeatureStatus fromJson() : ", e)
                return FeatureStatus(true)
            }
        }
    }
}
