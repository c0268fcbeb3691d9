package config.response

import app.feature.FeatureStatus
import app.files.PreferenceStore
import logging2.DevicePreferences

/**
 * The campaign SDK's state kept on the device: whether the SDK is enabled for this device and the
 * device's preferences (trigger processing, battery and in-app opt-out), as stored, else the SDK enabled
 * and nothing opted out.
 */
class SdkStorage(private val prefs: PreferenceStore) {

    val sdkInstance: FeatureStatus
        get() = FeatureStatus(prefs.getBoolean("sdk_enabled", true))

    val devicePreferences: DevicePreferences
        get() = DevicePreferences(
            triggerEnabled = prefs.getBoolean("dt_trigger_enabled", true),
            isOptedOutOfBattery = prefs.getBoolean("battery_opt_out", false),
            isInAppOptedOut = prefs.getBoolean("inapp_opt_out", false)
        )
}
