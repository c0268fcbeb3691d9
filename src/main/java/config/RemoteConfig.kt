package config

/**
 * The campaign SDK's remote settings: whether the account, the trigger feature, the app and in-apps
 * are enabled, and how often the inbox messages are synced (milliseconds, messagesync).
 */
class RemoteConfig(
    val isAccountEnabled: Boolean = true,
    val isFeatureEnabled: Boolean = true,
    val isAppEnabled: Boolean = true,
    val isInAppEnabled: Boolean = true,
    val messageSyncInterval: Long = 15 * 60 * 1000L
)
