package push.config

/** This class provides information about FcmConfiguration.*/
class FcmConfig(
    isRegistrationEnabled: Boolean,
    senderId: String?
) {

    /** The Fcm SenderId.
     */
    var senderId: String? = senderId

    /**
     * [enabled] tells whether token registration is enabled or not.
     */
    var enabled: Boolean = isRegistrationEnabled

    /**
     * Leaves senderId as an empty string, not null, so it differs from passing null explicitly.
     */
    constructor(isRegistrationEnabled: Boolean) : this(isRegistrationEnabled, "")

    override fun toString(): String {
        return "(senderId=$senderId, isRegistrationEnabled=$enabled)"
    }
}
