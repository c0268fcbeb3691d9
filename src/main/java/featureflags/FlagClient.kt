/*
 * Contract for reading boolean flags and switching the evaluated user through a UserScope block.
 */
package featureflags

interface FlagClient {
  fun boolVariation(key: String, defaultValue: Boolean): Boolean
  fun updateUser(updatedUserKey: String, userConfig: UserScope.() -> Unit)
}
