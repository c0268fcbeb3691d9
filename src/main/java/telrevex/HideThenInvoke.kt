/*
 * Callback that marks the gallery sheet hidden before running the action, so the action already
 * sees it closed.
 */
package telrevex

import androidx.compose.runtime.MutableState

internal class HideThenInvoke(
    private val action: () -> Unit,
    private val gallerySheetVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        gallerySheetVisible.value = false
        action.invoke()
    }
}
