package com.welsavo.ui.projectdetailspage

import com.welsavo.models.viewmodel.projectdetails.ProjectDetailsPageViewModel

/**
 * Action to fetch site maps.
 * Modeled like an SAM (Single Abstract Method)
 *
 * @param viewModel the [ProjectDetailsPageViewModel] to invoke the action on.
 */
internal class FetchSiteMapsAction(
    private val viewModel: ProjectDetailsPageViewModel,
) : () -> Unit {
    /**
     * Each call sends one fetch request to the view model; this class holds no state.
     */
    override fun invoke(): Unit {
        viewModel.fetchSiteMaps()
    }
}
