/*
 * Packages collapsing a swipeable sheet as a plain no-argument callback.
 */
package projectdetails

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class CollapseSheetLaunch(
    private val scope: CoroutineScope,
    private val sheetState: SwipeableState<ExpandState>,
) : () -> Unit {
    /**
     * animateTo suspends, so it runs in a coroutine on the given scope and invoke returns at once.
     */
    override fun invoke() { scope.launch { sheetState.animateTo(ExpandState.Collapsed) } }
}
