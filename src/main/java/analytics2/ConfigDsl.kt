/*
 * Runs the block on a fresh ConfigBuilder and returns the built config.
 */
package analytics2

import com.rudderstack.android.sdk.core.RudderConfig

fun buildConfig(block: ConfigScope.() -> Unit): RudderConfig {
    return ConfigBuilder().also(block).build()
}
