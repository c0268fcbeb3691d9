/*
 * Turns a sync response into a SnapshotState. The call failing or its body failing to parse gives
 * failure, nothing to show gives success without a list, and otherwise it is success with a list
 * of string maps. parsePayload flattens each messagesInfo entry into its data object's key/value
 * strings. It then tags the map with a source marker and the response-wide on_app_open flag.
 */
package campaign.remote;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.HttpResponse;

import logging.MoLogger;

import state.SnapshotState;

public class CampaignResponseParser {
	public static String messagesInfoKey = "messagesInfo";
	public static String onAppOpenKey = "on_app_open";
	public static String dataKey = "data";

	public final void addRemoteInboxSource(Map<String, String> campaignPayload) {
		campaignPayload.put("moe_push_source","remote_inbox");
	}

	public final void addAppOpenFlag(Map<String, String> campaignPayload, boolean onAppOpen) {
		campaignPayload.put("from_appOpen", Boolean.toString(onAppOpen));
	}

	/**
	 * Returns null when the entry has no data object or a value can't be read, so the caller skips
	 * only that entry.
	 */
	public final Map<String, String> parsePayload(JSONObject jsonObject, boolean onAppOpen) {
		try {
			if(!jsonObject.has(dataKey)) {
			 return null;
			}
			JSONObject jsonPayload = jsonObject.getJSONObject(dataKey);
			Map<String, String> campaignPayload = jsonToMap(jsonPayload);
			if (campaignPayload == null) {
				return null;
			}
			addRemoteInboxSource(campaignPayload);
			addAppOpenFlag(campaignPayload, onAppOpen);
			return campaignPayload;
		} catch (JSONException e) {
			MoLogger.error("PushAmp_3.2.00_ResponseParser jsonPayloadToMap() : Exception ", e);
			return null;
		}
	}

	public final Map<String, String> jsonToMap(JSONObject jsonPayload) throws JSONException {
		// Keys come from the object's own iterator, so each is read once, and the map is pre-sized
		// to the key count.
		Map<String, String> config = new HashMap<>(jsonPayload.length());
		Iterator<String> iterator = jsonPayload.keys();
		while (iterator.hasNext()) {
			String key = iterator.next();
			config.put(key, jsonPayload.getString(key));
		}
		return config;
	}

	public SnapshotState parseSyncResponse(HttpResponse response) {
		try {
			if (response == null || !response.isSuccessful()) {
				MoLogger.verbose("PushAmp_3.2.00_ResponseParser parseSyncResponse() : Sync Failed.");
				return new SnapshotState(false);
			}

			if (response.body == null) {
				MoLogger.verbose("PushAmp_3.2.00_ResponseParser parseSyncResponse() :  No response campaigns to show.");
				return new SnapshotState(true);
			}

			JSONObject jsonObject = new JSONObject(response.body);
			// Read once for the whole response and copied into every campaign map; it counts as
			// false when absent.
			boolean onAppOpen = jsonObject.optBoolean(onAppOpenKey, false);

			// A body without messagesInfo counts as a successful sync with nothing to show.
			if (!jsonObject.has(messagesInfoKey)) {
				return new SnapshotState(true);
			}

			JSONArray payload = jsonObject.getJSONArray(messagesInfoKey);
			List<Map<String, String>> campaignList = new ArrayList<>();
			for (int i = 0; i < payload.length(); i++) {
				// An entry that isn't an object throws here and fails the whole parse, while an
				// entry without data is only skipped.
				JSONObject campaignObject = payload.getJSONObject(i);
				Map<String, String> campaign = parsePayload(campaignObject, onAppOpen);
				if (campaign != null) {
					campaignList.add(campaign);
				}
			}

			return new SnapshotState(true, campaignList);
		} catch (Exception e) {
			MoLogger.error("PushAmp_3.2.00_ResponseParser parseSyncResponse() : Exception ", e);
			return new SnapshotState(false);
		}
	}
}
