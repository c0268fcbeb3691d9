package repository

/**
 * The feature flags of the current user, as UserFlagSync serves them from the flag client.
 */
interface Repository {
    fun boolVariation(key: String, defaultValue: Boolean): Boolean

    fun setUser(user: FlagUser)
}
