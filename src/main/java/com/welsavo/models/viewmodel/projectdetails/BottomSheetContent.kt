/*
 * Pairs bottom-sheet visibility with its content, hidden and Empty by default.
 */
package com.welsavo.models.viewmodel.projectdetails

data class BottomSheetContent(
    val showing: Boolean = false,
    val content: BottomSheetUiState = BottomSheetUiState.Empty
)
