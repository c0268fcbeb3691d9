package com.welsavo.ui.projectdetailspage

import com.welsavo.models.viewmodel.projectdetails.ProjectDetailsPageViewModel
import com.welsavo.ui.compose.projectdetails.NearbyTab

/**
 * Action to select a nearby tab.
 * Modeled like an SAM (Single Abstract Method)
 *
 * @param viewModel the [ProjectDetailsPageViewModel] to invoke the action on.
 */
internal class NearbyTabSelectedAction(
    private val viewModel: ProjectDetailsPageViewModel,
) : (NearbyTab) -> Unit {
    /**
     * NearbyTab comes from the compose layer and reaches the view model as is, with no mapping in
     * between.
     */
    fun selectNearbyTab(tab: NearbyTab): Unit {
        viewModel.onNearbyTabSelected(tab)
    }

    override fun invoke(tab: NearbyTab): Unit = selectNearbyTab(tab)
}
