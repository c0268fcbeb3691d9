/*
 * Builds an LDConfig from a mobile key, running the caller's block against a ConfigBuilder before
 * building.
 */
package featureflags

import com.launchdarkly.sdk.android.LDConfig

object LdConfigFactory {
  fun create(
    mobileKey: String,
    block: ConfigScope.() -> Unit
  ): LDConfig {
    val configBuilder = ConfigBuilder(mobileKey)
    block.invoke(configBuilder)
    return configBuilder.build()
  }
}
