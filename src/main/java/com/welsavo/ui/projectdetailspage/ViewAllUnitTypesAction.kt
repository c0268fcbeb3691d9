package com.welsavo.ui.projectdetailspage

import com.welsavo.models.viewmodel.projectdetails.ProjectDetailsPageViewModel

/**
 * Action to view all unit types.
 * Modeled like an SAM (Single Abstract Method)
 *
 * @param viewModel the [ProjectDetailsPageViewModel] to invoke the action on.
 */
internal class ViewAllUnitTypesAction(
    private val viewModel: ProjectDetailsPageViewModel,
) : () -> Unit {
    /**
     * Takes no arguments and keeps no state, so each call forwards once to the view model.
     */
    override fun invoke(): Unit {
        viewModel.onViewAllUnitTypes()
    }
}
