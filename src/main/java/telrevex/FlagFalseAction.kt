/*
 * Runs a wrapped action, then sets a shared Boolean state to false.
 */
package telrevex

import androidx.compose.runtime.MutableState

class FlagFalseAction(
    private val action: () -> Unit,
    private val flag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        action()
        // The flag is cleared only after action returns, so a throwing action leaves it unchanged.
        flag.value = false
    }
}
