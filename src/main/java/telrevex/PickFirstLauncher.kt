package telrevex

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import i0.e1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PickFirstLauncher(
    private val scope: CoroutineScope,
    private val context: Context,
    private val sheetState: e1_2,
    private val uriState: MutableState<Uri?>,
    private val stepState: MutableState<UploadStep>
) : () -> Unit {
    override fun invoke() {
        // All steps run in order in one launched coroutine, so P is called only after the URI and
        // First step are stored.
        scope.launch {
            val tempUri = context.getTempImageUri()
            setUriState(uriState, tempUri)

            setSheetState(stepState, UploadStep.First)

            sheetState.P()
        }
    }
}
