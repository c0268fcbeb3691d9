/*
 * Closes the shared dialog state first, then runs the supplied confirm callback when invoked.
 */
package ui.singpass

import androidx.compose.runtime.MutableState

class ConfirmClickAction(
    private val onConfirm: () -> Unit,
    private val expandedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expandedState.value = false
        onConfirm()
    }
}
