/*
 * Holds a list section's raw data and item cap, and maps them to the sealed ExpandableUiState for
 * display. Loading, error and feature flag pass through unchanged.
 */
package unnamed

import com.welsavo.models.viewmodel.projectdetails.FeatureFlagState
import unnamed.ExpandableUiState.Empty
import unnamed.ExpandableUiState.Expandable
import unnamed.ExpandableUiState.NonExpandable

data class ExpandableState<T>(
    val maxItemCount: Int,
    val items: List<T>? = null,
    val isLoading: Boolean = false,
    val error: Throwable? = null,
    val featureFlagState: FeatureFlagState = FeatureFlagState.Shown
) {

    /**
     * A null list gives Empty, and an empty list gives NonExpandable. A list longer than
     * maxItemCount gives Expandable with only the first maxItemCount items. For example, with a
     * cap of 3, five items show three as Expandable, while exactly three stay NonExpandable.
     */
    fun toUiState(): ExpandableUiState<T> {
        return if (items != null && items.size > maxItemCount) {
            Expandable(
                items = items.take(maxItemCount),
                isLoading = isLoading,
                error = error,
                featureFlagState = featureFlagState
            )
        } else if (items != null) {
            NonExpandable(
                items = items,
                isLoading = isLoading,
                error = error,
                featureFlagState = featureFlagState
            )
        } else {
            Empty(
                isLoading = isLoading,
                error = error,
                featureFlagState = featureFlagState
            )
        }
    }

}
