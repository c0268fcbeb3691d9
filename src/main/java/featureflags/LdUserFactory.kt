/*
 * Creates an LDUser by applying a UserScope block to a fresh UserBuilder, then building it.
 */
package featureflags

import com.launchdarkly.sdk.LDUser

internal object LdUserFactory {
  fun create(key: String, block: UserScope.() -> Unit): LDUser {
    val builder = UserBuilder(key)
    block.invoke(builder)
    return builder.build()
  }
}
