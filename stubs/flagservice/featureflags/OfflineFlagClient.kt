/*
 * Stand-in for the LaunchDarkly flag service behind FlagClient: a hosted service that needs the
 * account's mobile key, which this tree does not hold. Every flag answers the caller's default, as a
 * client that can't reach the service does; updateUser keeps the user's key and attributes.
 */
package featureflags

class OfflineFlagClient : FlagClient {

    @Volatile
    private var userKey: String? = null

    private val userAttributes: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()

    override fun boolVariation(key: String, defaultValue: Boolean): Boolean = defaultValue

    override fun updateUser(updatedUserKey: String, userConfig: UserScope.() -> Unit) {
        userKey = updatedUserKey
        userAttributes.clear()
        object : UserScope {
            override fun setServiceType(type: String) { userAttributes["service_type"] = type }
            override fun setBuildType(buildType: String) { userAttributes["build_type"] = buildType }
            override fun setVersion(version: String) { userAttributes["version"] = version }
        }.userConfig()
    }
}
