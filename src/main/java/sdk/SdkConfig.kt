package sdk

/**
 * The campaign SDK's settings, one per process (getConfig, getInstance and getDefaultSdkConfig name
 * the same one).
 */
class SdkConfig private constructor() {

    val inAppConfig = InAppConfig()

    /**
     * In-app settings: whether HTML campaigns may run JavaScript, and how many in-apps one session
     * shows at most.
     */
    class InAppConfig(val isJavaScriptEnabled: Boolean = true, val maxInAppsPerSession: Int = 5)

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
