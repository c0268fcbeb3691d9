/*
 * Sets the shared dialog flag to false when invoked, with no other effect.
 */
package ui.singpass

import androidx.compose.runtime.MutableState

class ExpandedDismissAction(
    private val expandedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expandedState.value = false
    }
}
