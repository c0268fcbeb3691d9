/*
 * Draws the error footer of the infrastructure list. It shows the retry text as its message, and
 * its action asks the paged items to retry the failed load.
 */
package projectdetails

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.welsavo.models.domain.Infrastructure
import com.welsavo.R

class LoadingFooterItem(
    private val spacing: Dp,
    private val items: LazyPagingItems<Infrastructure>,
) {
    @Composable
    fun drawLoadingFooter() {
        val contentDesc: String = stringResource(R.string.retry)
        ErrorInfrastructureItem(
            onRetry = RetryAction(items),
            message = contentDesc,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(
                topStart = spacing,
                topEnd = spacing,
                bottomEnd = ItemCornerRadius,
                bottomStart = ItemCornerRadius
            ),
            border = BorderStroke(1.dp, borderColor)
        )
    }
}
