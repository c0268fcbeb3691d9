package config

/** The campaign SDK's remote settings: whether the account, the trigger feature, the app and in-apps are enabled. */
class RemoteConfig(
    val isAccountEnabled: Boolean = true,
    val isFeatureEnabled: Boolean = true,
    val isAppEnabled: Boolean = true,
    val isInAppEnabled: Boolean = true
)
