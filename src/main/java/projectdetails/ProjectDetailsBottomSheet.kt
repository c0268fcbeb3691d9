/*
 * Shows the project-details bottom sheet body that matches a BottomSheetUiState, and supplies a
 * shared title-bar layout and a screen-based height for sheets. ProjectDetailsBottomSheet takes
 * every callback, paging stream and sub-state from its caller and passes each branch only what it
 * uses, so state stays owned upstream and flows down. BottomSheetContent stacks a title row with a
 * close button above caller content.
 */
package projectdetails

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.paging.compose.LazyPagingItems
import com.welsavo.models.domain.Infrastructure
import com.welsavo.models.viewmodel.projectdetails.BottomSheetUiState
import com.welsavo.models.viewmodel.projectdetails.MessageUsState
import com.welsavo.models.viewmodel.projectdetails.NearbyUiState
import theme.AppTheme
import unnamed.UnitTypesBottomSheet

@Composable
fun ProjectDetailsBottomSheet(
    onClose: () -> Unit,
    onUnitClick: (com.welsavo.models.domain.Unit) -> Unit,
    showMobilePrefix: () -> Unit,
    fragmentManager: FragmentManager,
    uiState: BottomSheetUiState,
    onMessageOptionClick: (ContactChannel) -> Unit,
    onNearbyTabSelected: (ViewMode) -> Unit,
    onInfrastructureTypeSelected: (Infrastructure.Type) -> Unit,
    onInfrastructureClick: (Infrastructure) -> Unit,
    nearbyUiState: NearbyUiState,
    busPagingData: LazyPagingItems<Infrastructure>,
    trainPagingData: LazyPagingItems<Infrastructure>,
    schoolPagingData: LazyPagingItems<Infrastructure>,
    marketPagingData: LazyPagingItems<Infrastructure>,
    foodPagingData: LazyPagingItems<Infrastructure>,
    healthPagingData: LazyPagingItems<Infrastructure>,
    onNameChanged: (String) -> Unit,
    onEmailChanged: (String) -> Unit,
    onMobileChanged: (String) -> Unit,
    onSubmitBookingForm: ProjectActionListener,
    messageUsState: MessageUsState,
    modifier: Modifier = Modifier
) {
    // When uiState changes to a value not equal to the current one, the old sheet fades out while
    // the new one fades in. Branches read the lambda's state, not uiState, so the outgoing sheet
    // keeps its own data during the fade.
    Crossfade(targetState = uiState) { state ->
        when (state) {
            // Empty and MessageUs are matched by equality and carry no data, while the `is`
            // branches pass their typed state on. Any state not listed falls to the else branch
            // and draws nothing.
            BottomSheetUiState.Empty -> EmptySheet()
            is BottomSheetUiState.DescriptionBottomSheet ->
                ProjectDescriptionBottomSheet(onClose, modifier, state)
            is BottomSheetUiState.SelectedDeveloperBottomSheet ->
                DeveloperBottomSheet(onClose, modifier, state)
            is BottomSheetUiState.AllHighlightsBottomSheet ->
                AllHighlightsSheet(onClose, modifier, state)
            is BottomSheetUiState.AllFacilitiesBottomSheet ->
                FacilitiesBottomSheet(onClose, modifier, state)
            is BottomSheetUiState.AllUnitTypesBottomSheet ->
                UnitTypesBottomSheet(onClose, onUnitClick, modifier, state)
            is BottomSheetUiState.Maps ->
                MapsBottomSheet(
                    onClose,
                    modifier,
                    onNearbyTabSelected,
                    onInfrastructureTypeSelected,
                    onInfrastructureClick,
                    fragmentManager,
                    nearbyUiState,
                    busPagingData,
                    trainPagingData,
                    schoolPagingData,
                    marketPagingData,
                    foodPagingData,
                    healthPagingData
                )
            // Form values come from messageUsState, not uiState. Edits go out through the
            // on...Changed callbacks, and the submit action goes to onSubmitBookingForm.
            BottomSheetUiState.MessageUs ->
                MessageUsBottomSheet(
                    onClose,
                    showMobilePrefix,
                    onSubmitBookingForm,
                    onNameChanged,
                    onEmailChanged,
                    onMobileChanged,
                    messageUsState,
                    onMessageOptionClick,
                    modifier
                )
            else -> {}
        }
    }
}

@Composable
private fun EmptySheet(modifier: Modifier = Modifier) {
    // A 1dp box rather than nothing keeps the sheet area at a nonzero height when no sheet is
    // chosen. It is called without the caller's modifier.
    Box(modifier = modifier.height(1.dp))
}

/**
 * A full-width column whose first row holds the title and a close button, with content placed
 * below.
 */
@Composable
fun BottomSheetContent(
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit,
    content: @Composable () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
        ,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically){
            // The title style applies only inside the title box, so content keeps the surrounding
            // text style.
            ProvideTextStyle(value = AppTheme.titleStyle(AppTheme.typography)) {
                // weight(1f) gives the title all the width left after the IconButton is measured,
                // so a long title cannot push the close button out of the row.
                Box(modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 16.dp)) {
                    title()
                }
            }
            IconButton(onClick = onClose) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }
        content()
    }
}

// Screen height minus a 16dp gap.
val BottomSheetHeight: Dp
    /**
     * The getter is composable because it reads LocalConfiguration, which is only available during
     * composition and updates readers when the configuration changes. For example, an 800dp-tall
     * screen gives 784dp.
     */
    @Composable
    get() = LocalConfiguration.current.screenHeightDp.dp - 16.dp
