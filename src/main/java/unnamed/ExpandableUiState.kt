/*
 * Three display states for a capped list: Empty with no list, Expandable with truncated items, and
 * NonExpandable with all items. Each carries loading, error and feature flag.
 */
package unnamed

import com.welsavo.models.viewmodel.projectdetails.FeatureFlag
import com.welsavo.models.viewmodel.projectdetails.FeatureFlagState

sealed interface ExpandableUiState<T> : FeatureFlag {
    /**
     * Declared on the interface so callers can read error without matching the variant.
     */
    val error: Throwable?

    data class Empty<T>(
        val isLoading: Boolean,
        override val error: Throwable?,
        override val featureFlagState: FeatureFlagState
    ) : ExpandableUiState<T>

    data class Expandable<T>(
        val items: List<T>,
        val isLoading: Boolean,
        override val error: Throwable?,
        override val featureFlagState: FeatureFlagState
    ) : ExpandableUiState<T>

    data class NonExpandable<T>(
        val items: List<T>,
        val isLoading: Boolean,
        override val error: Throwable?,
        override val featureFlagState: FeatureFlagState
    ) : ExpandableUiState<T>

}
