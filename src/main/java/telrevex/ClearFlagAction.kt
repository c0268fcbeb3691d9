/*
 * Callable that resets a shared Boolean Compose state to false.
 */
package telrevex

import androidx.compose.runtime.MutableState

class ClearFlagAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
