/*
 * Repository that reads flags through a FlagClient and pushes user changes to it. Each pushed user
 * carries the version, build type and service type fixed at construction.
 */
package featureflags

import repository.FlagUser
import repository.Repository

internal class UserFlagSync(
    private val client: FlagClient,
    private val version: String,
    private val buildType: String,
    private val platformServiceType: String
) : Repository {

    private var currentUser: FlagUser? = null

    override fun boolVariation(key: String, defaultValue: Boolean): Boolean {
        return client.boolVariation(key, defaultValue)
    }

    override fun setUser(user: FlagUser) {
        // Setting an equal user again does nothing, so the client is not re-identified.
        if (currentUser == user) return
        currentUser = user
        client.updateUser(user.key) {
            // Keeps the text before the first hyphen, so "2.3.1-beta" becomes "2.3.1"; without a
            // hyphen the whole string stays.
            setVersion(version.substringBefore("-"))
            setBuildType(buildType)
            setServiceType(platformServiceType)
        }
    }
}
