package telrevex

import android.content.Context
import android.net.Uri
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class PickSecondLauncher(
    private val context: Context,
    private val scope: CoroutineScope,
    private val uriState: MutableState<Uri>,
    private val stepState: MutableState<UploadStep?>,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // The URI and Second step are set before invoke returns; only show is deferred to the
        // launched coroutine.
        val tempUri = createTempImageUri(context)
        uriState.value = tempUri
        stepState.value = UploadStep.Second

        scope.launch {
           sheetState.show()
        }
    }
}
