package telrevex

import android.content.Context
import android.net.Uri
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class PickFirstLauncher(
    private val scope: CoroutineScope,
    private val context: Context,
    private val sheetState: ModalBottomSheetState,
    private val uriState: MutableState<Uri>,
    private val stepState: MutableState<UploadStep?>
) : () -> Unit {
    override fun invoke() {
        // All steps run in order in one launched coroutine, so show is called only after the URI
        // and First step are stored.
        scope.launch {
            val tempUri = createTempImageUri(context)
            uriState.value = tempUri

            stepState.value = UploadStep.First

            sheetState.show()
        }
    }
}
