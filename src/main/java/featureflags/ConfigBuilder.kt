/*
 * Wraps an LDConfig builder preset with the mobile key; build returns the finished configuration.
 */
package featureflags

import com.launchdarkly.sdk.android.LDConfig

class ConfigBuilder(mobileKey: String) : ConfigScope {
    private val builder: LDConfig.Builder = LDConfig.Builder()
        .mobileKey(mobileKey)

    fun build(): LDConfig {
        return builder.build()
    }
}
