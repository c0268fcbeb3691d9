package app.campaign.data

import android.content.Context
import android.provider.Settings
import logging2.BaseRequest
import model.CampaignState
import org.json.JSONObject
import sdk.SdkConfig

/**
 * What the in-app module keeps on the device (preferences "moe_inapp"): each campaign's state
 * (times shown, last shown, clicked) and the time any in-app was last shown; and the device
 * parameters sent with every request.
 */
class InAppLocalSource(private val context: Context, private val sdkConfig: SdkConfig) {

    private val prefs = context.getSharedPreferences("moe_inapp", Context.MODE_PRIVATE)

    fun getBaseRequest(): BaseRequest {
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        return BaseRequest(
            JSONObject()
                .put("device_id", deviceId ?: "")
                .put("app_id", context.packageName)
                .put("os", "ANDROID")
        )
    }

    fun getCampaignState(campaignId: String): CampaignState {
        val json = prefs.getString("state_$campaignId", null) ?: return CampaignState(0, 0, false)
        val o = JSONObject(json)
        return CampaignState(o.getLong("displayCount"), o.getLong("lastDisplayTime"), o.getBoolean("isClicked"))
    }

    fun saveCampaignState(campaignId: String, state: CampaignState) {
        val o = JSONObject().put("displayCount", state.displayCount)
            .put("lastDisplayTime", state.lastDisplayTime).put("isClicked", state.isClicked)
        prefs.edit().putString("state_$campaignId", o.toString()).apply()
    }

    fun saveLastDisplayTime(time: Long) {
        prefs.edit().putLong("last_display_time", time).apply()
    }
}
