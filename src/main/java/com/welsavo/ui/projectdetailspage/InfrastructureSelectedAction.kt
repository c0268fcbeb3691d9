package com.welsavo.ui.projectdetailspage

import com.welsavo.models.domain.Infrastructure
import com.welsavo.models.viewmodel.projectdetails.ProjectDetailsPageViewModel

/**
 * Action to select an infrastructure.
 * Modeled like an SAM (Single Abstract Method)
 *
 * @param viewModel the [ProjectDetailsPageViewModel] to invoke the action on.
 */
internal class InfrastructureSelectedAction(
    private val viewModel: ProjectDetailsPageViewModel,
) : (Infrastructure) -> Unit {
    /**
     * Receives one Infrastructure entry, unlike InfrastructureTypeSelectedAction, which receives
     * only a Type; each goes to its own view model handler.
     */
    fun selectInfrastructure(infrastructure: Infrastructure): Unit {
        viewModel.onInfrastructureSelected(infrastructure)
    }

    override fun invoke(infrastructure: Infrastructure): Unit =
        selectInfrastructure(infrastructure)
}
