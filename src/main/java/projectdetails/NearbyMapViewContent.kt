/*
 * Lays out the nearby-infrastructure screen as a column: a type selector row sits above a list
 * that crossfades between its empty and filled states. The scroll effect is keyed on the selected
 * type, so the list jumps back to the top each time that type changes. The same list state is kept
 * across recompositions by remember.
 */
package projectdetails

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import com.welsavo.models.domain.Infrastructure
import com.welsavo.models.viewmodel.projectdetails.NearbyUiState

class NearbyMapViewContent(
    private val state: NearbyUiState,
    private val onTypeSelected: (Infrastructure.Type) -> Unit,
    private val index: Int,
    private val items: LazyPagingItems<Infrastructure>,
    private val onItemSelected: (Infrastructure) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // One list state object is handed to both the scroll-to-top effect and the list, so the
        // effect and the list share it.
        val listState = rememberLazyListState()
        // Read once so the same value keys the effect; a new selectedType in state restarts it,
        // and an unchanged one does not.
        val type = state.selectedType
        // Re-runs the effect whenever the selected infrastructure type changes
        LaunchedEffect(type) { scrollToTop(listState) }
        Column(
            modifier = Modifier.fillMaxWidth().fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Shows the current selectedType and reports a pick through onTypeSelected. The scroll
            // reset only follows once state carries the new type.
            InfrastructureTypeRow(state.selectedType, onTypeSelected, Modifier.fillMaxWidth().wrapContentHeight())
            // The crossfade key is true when nothing is loaded, e.g. itemCount 0 gives true and 5
            // gives false. drawContent is handed that flag to pick what it shows.
            Crossfade(items.itemCount <= 0) { empty ->
                NearbyListLambda(items, state, listState, onItemSelected, index).drawContent(empty)
            }
        }
    }
}
