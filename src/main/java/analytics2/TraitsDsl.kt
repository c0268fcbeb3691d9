/*
 * Applies the block to a fresh TraitsBuilder and returns its traits.
 */
package analytics2

import com.rudderstack.android.sdk.core.RudderTraits

internal fun buildTraits(config: TraitsScope.() -> Unit): RudderTraits {
    return TraitsBuilder().also(config).build()
}
