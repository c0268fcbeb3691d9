/*
 * Fills the shared BottomSheetContent frame with the highlights title and a scrolling column
 * holding one HighlightItem per entry of uiState.highlights. Closing goes back to the caller
 * through onClose.
 */
package projectdetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welsavo.R
import com.welsavo.models.viewmodel.projectdetails.BottomSheetUiState

/**
 * The sheet of all the project's highlights (ProjectDetailsBottomSheet, "view all" of the
 * highlights section), in the form of the facilities sheet.
 */
@Composable
fun AllHighlightsSheet(
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    uiState: BottomSheetUiState.AllHighlightsBottomSheet,
) {
    // heightIn caps the sheet at BottomSheetHeight. Because the inner Column scrolls vertically, a
    // long list scrolls inside that cap instead of making the sheet taller.
    BottomSheetContent(
        onClose = onClose,
        modifier = modifier.heightIn(max = BottomSheetHeight),
        title = { Text(text = stringResource(R.string.highlights)) },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // A scrolled Column composes every highlight at once, not only those on screen as
                // a lazy list would.
                uiState.highlights.forEach { highlight ->
                    HighlightItem(highlight = highlight, modifier = Modifier.fillMaxWidth())
                }
            }
        },
    )
}
