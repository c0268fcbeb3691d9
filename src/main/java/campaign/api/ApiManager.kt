/*
 * Sends the campaign sync and user-in-segment POST requests and returns the HTTP response that was
 * read back. Both methods take the same path: build a URI from HttpRequests.uriBuilder plus a
 * fixed path, create the request with the caller's baseRequest, assemble a JSON body, send it and
 * read the reply. Any exception on that path is logged and turned into null, which callers must
 * treat as failure.
 */
package campaign.api

import inapp.sync.SyncRequest
import inapp.sync.UisRequest
import logging.MoLogger
import network.HttpRequest
import network.HttpResponse
import network.HttpResponseReader
import org.json.JSONArray
import org.json.JSONObject
import utils.HttpRequests
import utils.JsonBuilder

internal class ApiManager {

    /**
     * Prefix for this class's log messages.
     */
    val tag: String = "RTT_1.2.00_ApiManager"

    fun syncCampaign(request: SyncRequest): HttpResponse? {
        return try {
            val httpRequest = HttpRequests.newRequest(HttpRequests.uriBuilder()
                .appendEncodedPath("v1/sdk-trigger/sync")
                .build(), HttpRequest.Method.POST, request.baseRequest)

            val lastSyncTime = request.lastSyncTime

            val campaigns = JSONArray()
            // With no campaign IDs, the body still carries an empty campaign_ids array.
            if (request.campaignIds.isNotEmpty()) {
                for (campaignId in request.campaignIds) {
                    campaigns.put(campaignId)
                }
            }

            // query_params starts from the base request's query parameters and adds the device
            // time zone under device_tz.
            val body : JSONObject = JsonBuilder().putLong("last_sync_time", lastSyncTime)
                .putJsonArray("campaign_ids", campaigns)
                .putJsonObject("query_params", JsonBuilder(request.baseRequest.queryParams).putString("device_tz", request.timezone).build())
                .build()

            httpRequest.setBody(body)
            val pipeReader = HttpResponseReader(httpRequest.send())
            pipeReader.read()
        } catch (e: Exception) {
            MoLogger.error("$tag syncCampaign() : ", e)
            null
        }

    }

    fun checkUserInSegment(request: UisRequest): HttpResponse? {
        return try {
            val httpRequest = HttpRequests.newRequest(HttpRequests.uriBuilder()
                .appendEncodedPath("v1/sdk-trigger/user-in-segment")
                .build(), HttpRequest.Method.POST, request.baseRequest)

            // The body starts from the request's data point, then adds campaign_id and the same
            // query_params with device_tz.
            val user: JSONObject = JsonBuilder(request.dataPoint)
                .putString("campaign_id", request.campaignId)
                .putJsonObject("query_params", JsonBuilder(request.baseRequest.queryParams).putString("device_tz", request.timezone).build())
                .build()

            httpRequest.setBody(user)
            val pipeReader = HttpResponseReader(httpRequest.send())
            pipeReader.read()

        } catch (ex: Exception) {
            MoLogger.error("$tag uisRequest() : ", ex)
            null
        }
    }

}
