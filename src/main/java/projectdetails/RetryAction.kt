/*
 * Wraps retrying the paged items' failed loads as a no-argument callback.
 */
package projectdetails

import androidx.paging.compose.LazyPagingItems
import com.welsavo.models.domain.Infrastructure

class RetryAction(
    private val items: LazyPagingItems<Infrastructure>,
) : () -> Unit {
    override fun invoke() { items.retry() }
}
