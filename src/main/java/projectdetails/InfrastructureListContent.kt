/*
 * Fills a lazy list with one row per paged infrastructure item. After the rows it adds at most one
 * footer, chosen from the refresh and append load states.
 */
package projectdetails

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.welsavo.models.domain.Infrastructure
import com.welsavo.models.viewmodel.projectdetails.NearbyUiState

class InfrastructureListContent(
    private val items: LazyPagingItems<Infrastructure>,
    private val state: NearbyUiState,
    private val onInfrastructureClick: (Infrastructure) -> Unit,
    private val onRetry: Int,
) {
    fun buildList(scope: LazyListScope) {
        // Each slot reads items[index], which also lets paging fetch more pages as slots are
        // reached.
        scope.items(items.itemCount) { index ->
            val infrastructure = items[index]
            InfrastructureItem(
                items,
                state,
                onInfrastructureClick,
                onRetry
            ).drawItem(index, infrastructure) }

        // An empty list gives its footer rounded top corners as well, since no row sits above it.
        val spacing = if (items.itemCount == 0) ItemCornerRadius else 0.dp
        // Loading is checked first, so when one state is Loading and the other Error the loading
        // row wins. With neither state set, no footer is added.
        when {
            items.loadState.refresh is LoadState.Loading ||
            items.loadState.append is LoadState.Loading -> scope.item {
                SpacerItem(spacing).drawSpacer() }
            items.loadState.refresh is LoadState.Error ||
            items.loadState.append is LoadState.Error -> scope.item {
                LoadingFooterItem(spacing, items).drawLoadingFooter() }
        }
    }
}
