package telrevex

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

/**
 * Run from a coroutine; show() suspends until the sheet's animation settles.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class BottomSheetShowEffect(private val sheetState: ModalBottomSheetState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.show()
    }
}
