package push.config

/** This class provides information about PushKitConfiguration.*/
class PushKitConfig(
    isRegistrationEnabled: Boolean
) {
    /**
     * [enabled] tells whether token registration is enabled or not.
     */
    var enabled: Boolean = isRegistrationEnabled

    /**
     * The printed key names token registration, not the property name enabled.
     */
    override fun toString(): String {
        return "(isTokenRegistrationEnabled=$enabled)"
    }
}
