/*
 * Draws the body of an animated ViewMode switch. The MapView mode renders the
 * nearby-infrastructure list view, and the StreetView mode renders a street view that is given the
 * fragment manager. Both views fill the available size.
 */
package projectdetails

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentManager
import androidx.paging.compose.LazyPagingItems
import com.welsavo.models.domain.Infrastructure
import com.welsavo.models.viewmodel.projectdetails.NearbyUiState

class MapsBottomSheetContent(
    private val onTypeSelected: (Infrastructure.Type) -> Unit,
    private val onItemSelected: (Infrastructure) -> Unit,
    private val items: LazyPagingItems<Infrastructure>,
    private val state: NearbyUiState,
    private val index: Int,
    private val manager: FragmentManager
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        targetState: ViewMode,
    ) {
        // Any mode other than MapView and StreetView draws neither view.
        when (targetState) {
            // MapView receives both callbacks, the paging items and the UI state.
            ViewMode.MapView -> {
                MapView(
                    onTypeSelected,
                    onItemSelected,
                    items,
                    state,
                    Modifier.fillMaxSize(),
                )
            }

            ViewMode.StreetView -> {
                // StreetView receives only the fragment manager and UI state, with no paging items
                // or callbacks.
                StreetView(
                    manager,
                    Modifier.fillMaxSize(),
                    state,
                )
            }

            else -> {}
        }
    }
}
