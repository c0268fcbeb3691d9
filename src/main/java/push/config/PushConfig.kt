package push.config

/**
 * This class provides information about various push configuration options. It's an aggregate of
 * all platform-specific push configurations.
 */

class PushConfig  constructor(
    tokenRetryInterval: Long,

    meta: NotificationConfig,

    miPush: MiPushConfig,

    fcm: FcmConfig,

    pushKit: PushKitConfig
) {

    /** The token retry interval. By default, the value is set to 20. **/
    var tokenRetryInterval: Long = tokenRetryInterval

    /** Use the configuration as per provided notification metadata.*/
    var meta: NotificationConfig = meta

    /** Use the configuration as per provided xiaomi metadata. */
    var miPush: MiPushConfig = miPush

    /** Use the configuration as per provided fcm metadata. */
    var fcm: FcmConfig = fcm

    /** Use the configuration as per provided pushkit metadata. */
    var pushKit: PushKitConfig = pushKit

    /**
     * Defaults: retry interval 20, MiPush disabled with an empty id and key, FCM registration on
     * with an empty senderId, PushKit registration off.
     */
    constructor() : this(20L, NotificationConfig(), MiPushConfig("", "", false), FcmConfig(true), PushKitConfig(false))

    /**
     * Nested configs print through their own toString methods.
     */
    override fun toString(): String {
        return "(tokenRetryInterval=$tokenRetryInterval, " +
                "meta=$meta, " +
                "miPush=$miPush, " +
                "fcm=$fcm, " +
                "pushKit=$pushKit)"
    }
}
