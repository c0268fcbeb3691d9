/*
 * Calls PostListingUploadDocumentBottomBar with show as enabled and onDismiss as onClick, and
 * makes the save-draft click run onUpload and then set flag to true.
 */
package telrevex

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class UploadDocumentContent(
    private val show: Boolean,
    private val onDismiss: () -> Unit,
    private val onUpload: () -> Unit,
    private val flag: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // remember, keyed on onUpload and flag, reuses one FlagTrueAction across recompositions
        // until either key changes.
        PostListingUploadDocumentBottomBar(
            modifier = Modifier,
            enabled = show,
            onClick = onDismiss,
            onSaveDraftClick = remember(onUpload, flag) { FlagTrueAction(onUpload, flag) }
        )
    }
}
