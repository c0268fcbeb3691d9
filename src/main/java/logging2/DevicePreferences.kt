package logging2

/**
 * The device's choices for the campaign SDK: whether trigger campaigns are processed, whether the
 * user opted out of background work for battery, and whether out of in-app campaigns.
 */
data class DevicePreferences(
    val triggerEnabled: Boolean,
    val isOptedOutOfBattery: Boolean,
    @JvmField val isInAppOptedOut: Boolean
)
