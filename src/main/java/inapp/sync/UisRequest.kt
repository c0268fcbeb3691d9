/*
 * Request for one campaign, with a JSON data point and timezone.
 */
package inapp.sync

import logging2.BaseRequest
import org.json.JSONObject

data class UisRequest(
    val baseRequest: BaseRequest,
    val campaignId: String,
    val dataPoint: JSONObject,
    val timezone: String
) : BaseRequest(baseRequest)
