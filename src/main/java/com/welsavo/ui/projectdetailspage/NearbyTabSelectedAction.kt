package com.welsavo.ui.projectdetailspage

import com.welsavo.models.viewmodel.projectdetails.ProjectDetailsPageViewModel
import projectdetails.ViewMode

/**
 * Action to select a nearby tab.
 * Modeled like an SAM (Single Abstract Method)
 *
 * @param viewModel the [ProjectDetailsPageViewModel] to invoke the action on.
 */
internal class NearbyTabSelectedAction(
    private val viewModel: ProjectDetailsPageViewModel,
) : (ViewMode) -> Unit {
    /**
     * NearbyTab comes from the compose layer and reaches the view model as is, with no mapping in
     * between.
     */
    fun selectNearbyTab(tab: ViewMode): Unit {
        viewModel.onNearbyTabSelected(tab)
    }

    override fun invoke(tab: ViewMode): Unit = selectNearbyTab(tab)
}
