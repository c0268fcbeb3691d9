package projectdetails

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welsavo.R

/**
 * Composable lambda shared by the project highlights bottom sheet.
 */
internal object ProjectBottomSheetSingletons {
    /**
     * Held in an object so every use shares one lambda instance instead of a new one per
     * composition.
     */
    val content: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.project_highlights)
        )
    }
}
