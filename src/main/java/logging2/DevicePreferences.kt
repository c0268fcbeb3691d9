package logging2

/**
 * The device's choices for the campaign SDK: whether trigger campaigns are processed, and whether
 * the user opted out of background work for battery.
 */
data class DevicePreferences(val triggerEnabled: Boolean, val isOptedOutOfBattery: Boolean)
