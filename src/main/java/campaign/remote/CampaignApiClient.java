/*
 * Posts a campaign-fetch request and returns the parsed response, or null after logging any
 * failure. The body is a single query_params object holding the state's query parameters plus the
 * app-open flag, the device model and the last-update time.
 */
package campaign.remote;

import android.os.Build;

import logging.MoLogger;

import network.HttpRequest;
import network.HttpResponse;
import network.HttpResponseReader;

import utils.HttpRequests;
import utils.JsonBuilder;

import org.json.JSONObject;

import state.TimedState;

public class CampaignApiClient {
	public HttpResponse fetchCampaigns(TimedState headers) {
		try {
			HttpRequest request = HttpRequests.INSTANCE.newRequest(HttpRequests.INSTANCE.uriBuilder()
					.appendEncodedPath("v1/getAndroidInboxMessages")
					.build(), HttpRequest.Method.POST, headers);

			JsonBuilder baseParams = new JsonBuilder(headers.getQueryParams());
			baseParams.putBoolean("on_app_open", headers.active)
					.putString("model", Build.MODEL)
					.putString("last_updated", Long.toString(headers.timestamp));

			JSONObject jsonPayload = new JSONObject();
			jsonPayload.put("query_params", baseParams.build());
			request.setBody(jsonPayload);

			return new HttpResponseReader(request.send()).read();
		} catch (Exception e) {
			MoLogger.error("PushAmp_3.2.00_ApiManager fetchCampaignsFromServer() : Exception ", e);
		}
		return null;
	}
}
