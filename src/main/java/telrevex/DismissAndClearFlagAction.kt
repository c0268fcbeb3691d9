/*
 * Callable that requests a permission and clears a shared Boolean state, usable wherever a plain
 * no-argument callback is expected.
 */
package telrevex

import androidx.compose.runtime.MutableState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState

/**
 * Asks for the permission first, then sets the flag false.
 */
@OptIn(ExperimentalPermissionsApi::class)
class DismissAndClearFlagAction(
    private val actionHandler: PermissionState,
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        actionHandler.launchPermissionRequest()
        // Runs right after launching, without waiting for the user's answer.
        state.value = false
    }
}
