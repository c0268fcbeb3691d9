/*
 * Setters a caller uses inside updateUser's block to describe the user.
 */
package featureflags

interface UserScope {
  fun setServiceType(type: String)
  fun setBuildType(buildType: String)
  fun setVersion(version: String)
}
