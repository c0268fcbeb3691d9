package telrevex

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import i0.e1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PickSecondLauncher(
    private val context: Context,
    private val scope: CoroutineScope,
    private val uriState: MutableState<Uri?>,
    private val stepState: MutableState<UploadStep>,
    private val sheetState: e1_2
) : () -> Unit {
    override fun invoke() {
        // The URI and Second step are set before invoke returns; only P is deferred to the
        // launched coroutine.
        val tempUri = context.getTempImageUri()
        setUriState(uriState, tempUri)
        setSheetState(stepState, UploadStep.Second)

        scope.launch {
           sheetState.P()
        }
    }
}
