/*
 * Renders a bottom sheet that lists every unit type from the ui state in a scrollable column, with
 * an empty title and a height capped at BottomSheetHeight. Each row is drawn by propertyUnitType,
 * and tapping one passes its Unit to onClick, while onClose goes to the sheet container.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welsavo.models.domain.Unit
import com.welsavo.models.viewmodel.projectdetails.BottomSheetUiState
import projectdetails.BottomSheetContent
import projectdetails.BottomSheetHeight
import projectdetails.propertyUnitType

/**
 * Unit here is the imported domain model, so the callbacks spell out kotlin.Unit as their return
 * type.
 */
@Composable
fun UnitTypesBottomSheet(
    onClose: () -> kotlin.Unit,
    onClick: (Unit) -> kotlin.Unit,
    modifier: Modifier = Modifier,
    uiState: BottomSheetUiState.AllUnitTypesBottomSheet,
) {
    BottomSheetContent(
        onClose = onClose,
        modifier = modifier.heightIn(max = BottomSheetHeight),
        title = { },
        content = {
            val state = rememberLazyListState()

            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                state = state,
                verticalArrangement = Arrangement.spacedBy(32.dp),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Keying by uid keeps each row's state tied to its unit when the list changes.
                // Compose rejects duplicate keys, so the uids must be unique. An empty list shows
                // no rows.
                items(
                    count = uiState.units.size,
                    key = { index -> uiState.units[index].uid }
                ) { index ->
                    propertyUnitType(
                        onClick = onClick,
                        unit = uiState.units[index],
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        }
    )
}
