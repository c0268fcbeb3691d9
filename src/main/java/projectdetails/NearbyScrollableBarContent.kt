/*
 * Draws the street view tab inside an animated visibility scope. The tab counts as selected when
 * the current mode's ordinal is 1, and its action always reports StreetView through onSelect.
 */
package projectdetails

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class NearbyScrollableBarContent(
    private val onSelect: (ViewMode) -> Unit,
    private val index: Int,
    private val mode: ViewMode
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // StreetViewSelectAction is rebuilt only when onSelect changes; otherwise the stored
        // instance is reused.
        val action = remember(onSelect) { StreetViewSelectAction(onSelect) }
        // Selection is tested by ordinal position, so reordering ViewMode changes when this tab
        // shows as selected.
        MapTabItem(
            action,
            mode.ordinal == 1,
            ViewMode.StreetView,
            Modifier,
        )
    }
}
