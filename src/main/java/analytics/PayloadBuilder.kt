/*
 * Builds the JSON payloads that describe the device and the user, and decides whether tracking is
 * allowed. Each method reads the SdkStorage that SdkInstances returns for the given SdkConfig,
 * either to honour the stored opt-out or to read a saved advertising id. Feature flags on
 * SdkConfig decide whether device and advertising fields are added at all. Optional values are
 * added only when TimeUtils.isEmpty says they are not empty, so a missing id or carrier name
 * leaves its key out instead of writing a blank.
 */
package analytics

import remoteconfig.RemoteConfig
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import sdk.SdkConfig
import config.response.SdkStorage
import app.files.AppInfoManager
import app.files.SdkInstances
import ads.AdUtils
import java.util.TimeZone
import logging2.Attribute
import logging2.DevicePreferences
import logging2.PushTokens
import utils.HttpRequests
import utils.JsonBuilder
import utils.TimeUtils
import org.json.JSONObject

object PayloadBuilder {

    // Remote config, stored SDK config and the user's opt-out must all allow tracking.
    fun isTrackingEnabled(context: Context, remoteConfig: RemoteConfig, sdkConfig: SdkConfig) : Boolean {
        // Storage is read on every call, so a change to the stored opt-out or config shows up at
        // the next check.
        val states:SdkStorage = SdkInstances.instance.getStorage(context,sdkConfig)
        return remoteConfig.isEnabled && states.getConfig().isEnabled && !states.getPreferences().optOut
    }

    /**
     * Gives a one-key object; for example, key "plan" with value "pro" gives {"plan":"pro"}.
     */
    fun buildAttributeJson(attribute: Attribute): JSONObject {
        val json = JSONObject()
        json.put(attribute.key, attribute.value)
        return json
    }

    fun buildDeviceInfo(context: Context, sdkConfig: SdkConfig): JSONObject {

        // Both early exits return this, built from an unused JsonBuilder, instead of the device
        // fields.
        val defaultObj = JsonBuilder().build()

        if (!sdkConfig.features.isDeviceInfoEnabled) {
            return defaultObj
        }

        if (SdkInstances.instance.getStorage(context,sdkConfig).getPreferences().optOut) {
            return defaultObj
        }

        val builder = JsonBuilder()

        builder.add("OS_VERSION", Build.VERSION.RELEASE)
                .add("OS_API_LEVEL", Build.VERSION.SDK_INT)
                .add("DEVICE", Build.DEVICE)
                .add("MODEL", Build.MODEL)
                .add("PRODUCT", Build.PRODUCT)
                .add("MANUFACTURER", Build.MANUFACTURER)

        var value = TimeUtils.getAndroidId(context)
        if (!TimeUtils.isEmpty(value)) {
            builder.add("DEVICE_ID", value)
        }

        value = TimeUtils.getCarrierName(context)
        if (!TimeUtils.isEmpty(value)) {
            builder.add("CARRIER", value)
        }

        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        // getMetrics fills the given DisplayMetrics in place, so it must run before the density
        // and size reads below.
        wm.defaultDisplay.getMetrics(metrics)

        builder.add("DENSITYDPI", metrics.densityDpi)
                .add("WIDTH", metrics.widthPixels)
                .add("HEIGHT", metrics.heightPixels)

        // Both the feature flag and a non-limited result are needed. A limited device sends
        // neither MOE_GAID nor MOE_ISLAT.
        if (sdkConfig.features.isAdvertisingEnabled) {
            val advertisingInfo = AdUtils.getAdvertisementInfo(context)
            if (!advertisingInfo.isLimited) {
                builder.add("MOE_GAID", advertisingInfo.advertisingId)
                        .add("MOE_ISLAT", advertisingInfo.limitAdTrackingFlag)
            }
        }
        return builder.build()


    }

    /**
     * Unlike buildDeviceInfo, this never returns early. Timezone, os_ver, model and app version
     * are always added; only the push tokens and ids depend on the DevicePreferences flags.
     */
    fun buildUserPayload(context: Context, sdkConfig: SdkConfig, devicePreferences: DevicePreferences, pushTokens: PushTokens) : JSONObject {
        val builder : JsonBuilder = HttpRequests.createBuilder(context)
        val states : SdkStorage = SdkInstances.instance.getStorage(context,sdkConfig)

        val defaultTimeZone = TimeZone.getDefault()
        val timeZone = defaultTimeZone.id
        // Uses the default zone's id, such as "Europe/Berlin", rather than an offset.
        builder.add("device_tz", timeZone)

        // pushOptOut drops both push_id and mi_push_id. Otherwise each token is added on its own
        // only when it is not empty.
        if (!devicePreferences.pushOptOut) {
            var id = pushTokens.pushId
            if (!TimeUtils.isEmpty(id))
                builder.add("push_id", pushTokens.pushId)

            id = pushTokens.miPushId
            if (!TimeUtils.isEmpty(id)) {
                builder.add("mi_push_id", pushTokens.miPushId)
            }
        }

        // idOptOut drops android_id and moe_gaid together.
        if (!devicePreferences.idOptOut) {
            var id = TimeUtils.getAndroidId(context)
            if (!TimeUtils.isEmpty(id)) {
                builder.add("android_id", id)
            }

            if (sdkConfig.features.isAdvertisingEnabled){
                // Prefer the stored advertising id, fall back to querying it.
                id = states.getStoredAdvertisingId()
                if (TimeUtils.isEmpty(id)) {
                    id = AdUtils.getAdvertisementInfo(context).advertisingId
                }
                if (!TimeUtils.isEmpty(id)) {
                    builder.add("moe_gaid", id)
                }
            }
        }

        // Sent as a string here, while buildDeviceInfo passes SDK_INT as an Int under
        // OS_API_LEVEL.
        builder.add("os_ver",Build.VERSION.SDK_INT.toString())
        builder.add("model", Build.MODEL)
        builder.add("app_version_name", AppInfoManager.instance.getAppInfo(context).getVersionName())

        val value = TimeUtils.getNetworkType(context)
        if (!TimeUtils.isEmpty(value)) {
            builder.add("networkType", value)
        }
        return builder.build()
    }

}
