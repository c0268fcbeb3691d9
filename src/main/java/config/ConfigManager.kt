package config

/**
 * The campaign SDK's remote configuration as the app runs it: the account, in-apps and the real-time
 * trigger feature enabled, and the trigger campaigns synced again at most every 15 minutes in the
 * background. These are the SDK's values while the service has sent no other.
 */
object ConfigManager {

    /** The real-time trigger module's settings; syncDelay in milliseconds. */
    class RttConfig(val isEnabled: Boolean = true, val isFeatureEnabled: Boolean = true, val syncDelay: Long = 15 * 60 * 1000L)

    @Volatile
    var config = RemoteConfig()

    @Volatile
    private var rttConfig = RttConfig()

    @JvmStatic
    fun getInstance(): ConfigManager = this

    fun getRttConfig(): RttConfig = rttConfig

    fun isRealtimeTriggerEnabled(): Boolean = config.isFeatureEnabled && rttConfig.isEnabled
}
