/*
 * Runs the action, then marks the sheet hidden; if the action throws, the hide is skipped.
 */
package telrevex

import androidx.compose.runtime.MutableState

internal class InvokeThenHide(
    private val action: () -> Unit,
    private val sheetVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        action.invoke()
        sheetVisible.value = false
    }
}
