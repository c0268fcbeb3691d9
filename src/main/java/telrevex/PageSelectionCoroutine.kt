/*
 * Routes a rendered page to the slot named by pendingPage. It calls that slot's pick callback with
 * the uri, then stores the bitmap and name in that slot's states.
 */
package telrevex

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableState

class PageSelectionCoroutine(
    val onFirstPicked: (Uri) -> Unit,
    val uri: Uri,
    val bitmap: Bitmap,
    val name: String,
    val onSecondPicked: (Uri) -> Unit,
    val pendingPage: MutableState<UploadStep?>,
    val firstBitmapState: MutableState<Bitmap?>,
    val firstNameState: MutableState<String>,
    val secondBitmapState: MutableState<Bitmap?>,
    val secondNameState: MutableState<String>
)

suspend fun PageSelectionCoroutine.invoke() {
    /**
     * pendingPage is only read and never cleared here, so later loads keep going to the same slot
     * until something else resets it. A null value drops the bitmap.
     */
    when (pendingPage.value) {
        UploadStep.First -> {
            // The callback runs before the states are written.
            onFirstPicked(uri)
            firstBitmapState.value = bitmap
            firstNameState.value = name
        }

        UploadStep.Second -> {
            onSecondPicked(uri)
            secondBitmapState.value = bitmap
            secondNameState.value = name
        }

        else -> {
            // no-op
        }
    }
}
