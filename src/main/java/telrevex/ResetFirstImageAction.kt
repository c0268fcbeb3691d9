/*
 * Runs a wrapped action, then resets the shared file name to empty and the bitmap to null.
 */
package telrevex

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState

class ResetFirstImageAction(
    private val action: () -> Unit,
    private val fileName: MutableState<String>,
    private val bitmap: MutableState<Bitmap?>
) : () -> Unit {
    override fun invoke() {
        // The action runs before the reset, so it still sees the old name and bitmap.
        action()
        fileName.value = ""
        bitmap.value = null
    }
}
