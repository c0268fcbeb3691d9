package com.welsavo.ui.projectdetailspage

import com.welsavo.models.viewmodel.projectdetails.ProjectDetailsPageViewModel

/**
 * Action to close a bottom sheet.
 * Modeled like an SAM (Single Abstract Method)
 *
 * @param viewModel the [ProjectDetailsPageViewModel] to invoke the action on.
 */
internal class BottomSheetClosedAction(
    private val viewModel: ProjectDetailsPageViewModel,
) : () -> Unit {
    /**
     * Only reports the close to the view model, which owns selectedBottomSheetState; nothing is
     * cleared here.
     */
    override fun invoke(): Unit {
        viewModel.onBottomSheetClosed()
    }
}
