package com.welsavo.ui.projectdetailspage

import com.welsavo.models.domain.Infrastructure
import com.welsavo.models.viewmodel.projectdetails.ProjectDetailsPageViewModel

/**
 * Action to select an infrastructure type.
 * Modeled like an SAM (Single Abstract Method)
 *
 * @param viewModel the [ProjectDetailsPageViewModel] to invoke the action on.
 */
internal class InfrastructureTypeSelectedAction(
    private val viewModel: ProjectDetailsPageViewModel,
) : (Infrastructure.Type) -> Unit {
    /**
     * Selects a whole category (Infrastructure.Type) rather than one entry; the view model handles
     * it apart from onInfrastructureSelected.
     */
    fun selectInfrastructureType(type: Infrastructure.Type): Unit {
        viewModel.onInfrastructureTypeSelected(type)
    }

    override fun invoke(type: Infrastructure.Type): Unit =
        selectInfrastructureType(type)
}
