/*
 * The closed set of contents a project-details bottom sheet can show; the objects carry no data,
 * while each data class carries the domain items its sheet displays.
 */
package com.welsavo.models.viewmodel.projectdetails

import com.welsavo.models.domain.Developer
import com.welsavo.models.domain.Facility
import com.welsavo.models.domain.Highlight
import com.welsavo.models.domain.Unit

sealed interface BottomSheetUiState {
    object MessageUs: BottomSheetUiState
    object Maps: BottomSheetUiState

    data class AllUnitTypesBottomSheet(
        val units: List<Unit>
    ): BottomSheetUiState

    data class AllFacilitiesBottomSheet(
        val facilities: List<Facility>
    ): BottomSheetUiState

    data class AllHighlightsBottomSheet(
        val highlights: List<Highlight>
    ): BottomSheetUiState

    data class SelectedDeveloperBottomSheet(
        val developer: Developer
    ): BottomSheetUiState

    /**
     * Only coverPhoto may be null; title and description are always required.
     */
    data class DescriptionBottomSheet(
        val title: String,
        val description: String,
        val coverPhoto: String?
    ): BottomSheetUiState

    /**
     * BottomSheetContent uses this as its default, meaning no content has been chosen.
     */
    object Empty: BottomSheetUiState
}
