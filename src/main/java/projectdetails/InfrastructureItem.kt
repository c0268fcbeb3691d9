/*
 * Draws one row of a paged infrastructure list. Its corner rounding depends on its index and the
 * paging load state. It is marked selected when it equals the state's selected infrastructure. Its
 * click callback is remembered per handler and item, so recomposition reuses it instead of
 * building a new one.
 */
package projectdetails

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.welsavo.models.domain.Infrastructure
import com.welsavo.models.domain.Location
import com.welsavo.models.viewmodel.projectdetails.NearbyUiState

class InfrastructureItem(
    private val items: LazyPagingItems<Infrastructure>,
    private val state: NearbyUiState,
    private val onInfrastructureClick: (Infrastructure) -> Unit,
    private val onRetry: Int,
) {
    @Composable
    fun drawItem(
        index: Int,
        infrastructure: Infrastructure?
    ) {
        // Rounds the top corners of the first item and the bottom corners of the last one once paging has ended
        var itemPaddingStart = 0.dp
        if (index == 0) {
            itemPaddingStart = ItemCornerRadius
        }
        var itemPaddingBottom = 0.dp
        // The last row is rounded only once refresh or append reports the end of pagination. For
        // example, with itemCount 5 and paging ended, index 4 gets ItemCornerRadius at the bottom,
        // while before the end it keeps square bottom corners.
        if (index == items.itemCount - 1
            && (items.loadState.refresh.endOfPaginationReached
            || items.loadState.append.endOfPaginationReached)) {
            itemPaddingBottom = ItemCornerRadius
        }

        // Compares with ==, so selection follows the type's equals rather than identity.
        val isSelected = state.selectedInfrastructure == infrastructure
        // Falls back to latitude and longitude 0.0 when the state has no origin location.
        val from = state.from ?: Location(
            latitude = 0.0,
            longitude = 0.0
        )
        // Asserts the item is loaded, so a null placeholder at this index throws here.
        infrastructure!!
        // Keyed on the handler and the item, so the same callback object is reused across
        // recompositions until either one changes.
        val onClick = remember(onInfrastructureClick, infrastructure) {
            InfrastructureClickAction(onInfrastructureClick, infrastructure)
        }

        InfrastructureItemFrame(
            onClick = onClick,
            from = from,
            infrastructure = infrastructure,
            modifier = Modifier.fillMaxWidth(),
            isSelected = isSelected,
            shape = RoundedCornerShape(
                topStart = itemPaddingStart,
                topEnd = itemPaddingStart,
                bottomEnd = itemPaddingBottom,
                bottomStart = itemPaddingBottom
            ),
            border = BorderStroke(1.dp, borderColor),
        )
    }
}
