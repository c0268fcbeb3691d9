/*
 * Shows the complete list of facilities in a bottom sheet. It hands BottomSheetContent the close
 * callback, a shared title lambda and a scrollable column that places the state's facilities
 * between two 12 dp gaps.
 */
package projectdetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welsavo.models.viewmodel.projectdetails.BottomSheetUiState

/**
 * Callers must pass the AllFacilitiesBottomSheet variant of the sheet state, and only its
 * facilities list is read.
 */
@Composable
fun FacilitiesBottomSheet(
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    uiState: BottomSheetUiState.AllFacilitiesBottomSheet,
) {
    BottomSheetContent(
        onClose = onClose,
        // Caps the sheet at the shared bottom sheet maximum height
        modifier = modifier.heightIn(max = BottomSheetHeight),
        title = PropertyFacilitiesLambdas.facilitiesTitleLambda,
        content = {
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
            ) {
                // The height cap together with the vertical scroll makes a long facilities list
                // scroll inside the sheet instead of stretching it past BottomSheetHeight.
                Spacer(modifier = Modifier.height(12.dp))

                FacilitiesContainer(
                    facilities = uiState.facilities,
                    modifier = Modifier.fillMaxWidth(),
                )

                // This bottom gap matches the top one, so the last facility keeps the same space
                // from the sheet's edge.
                Spacer(modifier = Modifier.height(12.dp))
            }
        },
    )
}
