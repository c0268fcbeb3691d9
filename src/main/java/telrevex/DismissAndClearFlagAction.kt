package telrevex

import androidx.compose.runtime.MutableState
import kb.c_2

/**
 * Runs the handler's a() first, then sets the flag false.
 */
class DismissAndClearFlagAction(
    private val actionHandler: c_2,
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        actionHandler.a()
        setBooleanState(state, false)
    }
}
