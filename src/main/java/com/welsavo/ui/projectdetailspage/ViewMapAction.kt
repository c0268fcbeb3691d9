package com.welsavo.ui.projectdetailspage

import com.welsavo.models.viewmodel.projectdetails.ProjectDetailsPageViewModel

/**
 * Action to view map.
 * Modeled like an SAM (Single Abstract Method)
 *
 * @param viewModel the [ProjectDetailsPageViewModel] to invoke the action on.
 */
internal class ViewMapAction(
    private val viewModel: ProjectDetailsPageViewModel,
) : () -> Unit {
    /**
     * Takes no arguments, so whatever the map needs must already be in the view model.
     */
    override fun invoke(): Unit {
        viewModel.onViewMap()
    }
}
