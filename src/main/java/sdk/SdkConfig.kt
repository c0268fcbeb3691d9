package sdk

import push.config.PushConfig

/**
 * The campaign SDK's settings, one per process (getConfig, getInstance and getDefaultSdkConfig name
 * the same one).
 */
class SdkConfig private constructor() {

    val inAppConfig = InAppConfig()

    @JvmField
    val logConfig = LogConfig()

    val pushConfig = PushConfig()

    val rtt = RttConfig()

    /**
     * In-app settings: whether HTML campaigns may run JavaScript, and how many in-apps one session
     * shows at most.
     */
    class InAppConfig(val isJavaScriptEnabled: Boolean = true, val maxInAppsPerSession: Int = 5)

    /**
     * Log settings: the highest level printed (1 error ... 5 verbose) and whether the SDK's logs
     * are printed in a release build.
     */
    class LogConfig(@JvmField val level: Int = 3, @JvmField val enabled: Boolean = false)

    /** Real-time trigger settings: whether the app runs trigger campaigns. */
    class RttConfig(val isEnabled: Boolean = true)

    companion object {
        private val config = SdkConfig()

        @JvmStatic
        fun getConfig(): SdkConfig = config

        @JvmStatic
        fun getInstance(): SdkConfig = config

        @JvmStatic
        fun getDefaultSdkConfig(): SdkConfig = config
    }
}
