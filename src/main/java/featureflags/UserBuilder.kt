/*
 * Maps the UserScope setters onto custom LDUser attributes under fixed keys.
 */
package featureflags

import com.launchdarkly.sdk.LDUser

class UserBuilder(key: String) : UserScope {
    /**
     * The platform attribute is set before any setter runs, so every built user carries "android".
     */
    private val builder: LDUser.Builder = LDUser.Builder(key)
        .custom("platform", "android")

    override fun setServiceType(type: String) {
        builder.custom("service_type", type)
    }

    override fun setBuildType(buildType: String) {
        builder.custom("build_type", buildType)
    }

    override fun setVersion(version: String) {
        builder.custom("version", version)
    }

    fun build(): LDUser {
        return builder.build()
    }
}
