package push.config

/** This class provides information about the MiPush configuration options.
 */

class MiPushConfig(
    var appId: String,
    var appKey: String,
    isRegistrationEnabled: Boolean
) {

    /**
     * There is no default constructor here; PushConfig's default passes an empty id and key and
     * false.
     */
    var enabled: Boolean = isRegistrationEnabled

    override fun toString(): String {
        return "MiPushConfig(appId='$appId', appKey='$appKey', isRegistrationEnabled=$enabled)"
    }
}
