/*
 * Closes the shared dialog state first, then runs the supplied cancel callback when invoked.
 */
package ui.singpass

import androidx.compose.runtime.MutableState

class CancelClickAction(
    private val onCancel: () -> Unit,
    private val expandedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expandedState.value = false
        onCancel()
    }
}
