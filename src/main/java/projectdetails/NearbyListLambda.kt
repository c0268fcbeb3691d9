/*
 * Picks the body of the nearby list: either a type selection row, or a lazy column of paged
 * infrastructure rows with their footer. The scroll position lives in the caller's LazyListState,
 * which the caller can also drive, for example through scrollToTop.
 */
package projectdetails

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import androidx.compose.foundation.lazy.LazyListState
import com.welsavo.models.domain.Infrastructure
import com.welsavo.models.viewmodel.projectdetails.NearbyUiState

class NearbyListLambda(
    private val items: LazyPagingItems<Infrastructure>,
    private val state: NearbyUiState,
    private val screenSource: LazyListState,
    private val onInfrastructureClick: (Infrastructure) -> Unit,
    private val onRetry: Int,
) {
    @Composable
    fun drawContent(isBottomSheetExpanded: Boolean) {
            // The type row replaces the list only when the sheet is expanded and paging has ended
            // on refresh or append. An expanded sheet whose pages are still loading, or a
            // collapsed sheet, shows the list.
            if (isBottomSheetExpanded && 
                (items.loadState.append.endOfPaginationReached
                || items.loadState.refresh.endOfPaginationReached)) {
                TypeSelectionRow(
                    selectedType = state.selectedType,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp),
                    border = BorderStroke(1.dp, borderColor))
            } else {
                // The column's items come from InfrastructureListContent, which receives this
                // LazyListScope receiver and adds rows and the footer to it.
                LazyColumn(modifier = Modifier.fillMaxWidth(),
                    state = screenSource,
                    contentPadding = PaddingValues(16.dp)) { InfrastructureListContent(items, state, onInfrastructureClick, onRetry)
                    .buildList(this) }
            }
        }
}
