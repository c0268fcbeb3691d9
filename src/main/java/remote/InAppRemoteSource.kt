/*
 * Sends JSON POST requests to the campaign service and wraps each reply as a NetworkResponse. Both
 * public calls go through post, which builds the address from baseUrl and returns the reply's code
 * and body. fetchCampaignPayload then parses a successful body with parsePayload into either a
 * self-handled payload or an HTML payload.
 */
package remote

import app.network.InAppRequest
import app.network.NetworkResponse
import campaign.CampaignPayload
import logging.MoLogger
import logging2.BaseRequest
import model.HtmlCampaignPayload
import org.json.JSONObject
import payload.SelfHandledPayload
import util2.ApiConfig
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The campaign service's in-app routes: the list of campaigns (inapp/meta) and one campaign's
 * content for an event (inapp/campaign/{id}). The service's address follows the app's one setting
 * (ApiConfig.apiHost, under "campaigns/").
 */
internal class InAppRemoteSource {

    private val tag = "InApp_5.2.2_InAppRemoteSource"

    /**
     * Trailing slashes are trimmed before the path is added, so a host of "h/" or "h" both give
     * "h/campaigns/v1/". With no apiHost set, a built-in fallback host is used.
     */
    private fun baseUrl(): String = (ApiConfig.apiHost?.trimEnd('/') ?: "https://campaigns.example") + "/campaigns/v1/"

    /** The campaigns the service has for this device. */
    fun fetchCampaignMeta(request: BaseRequest): NetworkResponse =
        post("inapp/meta", JSONObject().put("query_params", request.queryParams))

    /** One campaign's content; the response carries it parsed when the service has it. */
    fun fetchCampaignPayload(request: InAppRequest, templateCampaignId: String?): NetworkResponse {
        // Each field goes in under a fixed key. JSONObject.put with a null value removes the key,
        // so absent values such as a null templateCampaignId are left out of the body.
        val body = JSONObject()
            .put("query_params", request.queryParams)
            .put("inapp_state", request.inAppState)
            .put("batch_data", request.batchData)
            .put("display_config", request.displayConfig)
            .put("device_info", request.deviceInfo)
            .put("content_type", request.contentType.name)
            .put("template_campaign_id", templateCampaignId)
        // The event block is added only when the request has an event.
        request.event?.let {
            body.put("event", JSONObject().put("name", it.name).put("attributes", it.attributes).put("time", it.time))
        }
        val response = post("inapp/campaign/${request.campaignId}", body)
        // A failed call is returned as it is, without any parsing.
        if (!response.isSuccess) {
            return response
        }
        // On success the body is parsed a second time, into a payload. Any parse failure is
        // logged, and the raw code and body come back with true as the third argument.
        return try {
            NetworkResponse(response.responseCode, response.responseBody, parsePayload(JSONObject(response.responseBody)))
        } catch (e: Exception) {
            MoLogger.error("$tag fetchCampaignPayload() : ", e)
            NetworkResponse(response.responseCode, response.responseBody, true)
        }
    }

    private fun parsePayload(json: JSONObject): CampaignPayload {
        val id = json.getString("campaignId")
        val name = json.getString("campaignName")
        val templateType = json.getString("templateType")
        // SELF_HANDLED carries its content as a plain payload string; when missing,
        // dismissInterval defaults to -1 and isCancellable to true. Every other templateType is
        // treated as HTML and needs an html field, or getString throws.
        if (templateType == "SELF_HANDLED") {
            return SelfHandledPayload(id, name, json.getString("payload"),
                json.optLong("dismissInterval", -1), json.optBoolean("isCancellable", true))
        }
        // Assets, when present, become a map from each key to its string value. A missing assets
        // object gives null.
        val assets = json.optJSONObject("assets")?.let { a ->
            HtmlCampaignPayload.Assets(a.keys().asSequence().associateWith { a.getString(it) })
        }
        return HtmlCampaignPayload(id, name, templateType, json.getString("html"), assets)
    }

    private fun post(path: String, body: JSONObject): NetworkResponse {
        val request = Request.Builder()
            .url(baseUrl() + path)
            .post(body.toString().toRequestBody("application/json".toMediaType()))
            .build()
        // The call blocks until the reply arrives. use closes the response once the body is read,
        // and a null body becomes an empty string.
        OkHttpClient().newCall(request).execute().use { response ->
            return NetworkResponse(response.code, response.body?.string() ?: "")
        }
    }
}
