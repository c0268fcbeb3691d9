package app.network

import display.ContentType
import logging2.BaseRequest
import org.json.JSONObject
import payload.EventData

/**
 * The request for one campaign's content: the campaign, the screen shown (inAppState), the
 * triggering event, the campaign's display settings and the device.
 */
class InAppRequest(
    val baseRequest: BaseRequest,
    val campaignId: String,
    val inAppState: String?,
    val batchData: JSONObject?,
    val event: EventData?,
    val displayConfig: JSONObject,
    val deviceInfo: JSONObject,
    val contentType: ContentType
) : BaseRequest(baseRequest)
