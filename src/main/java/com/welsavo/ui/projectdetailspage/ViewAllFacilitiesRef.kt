package com.welsavo.ui.projectdetailspage

import com.welsavo.models.viewmodel.projectdetails.ProjectDetailsPageViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 0 and bound to the view model. The signature must match onViewAllFacilities.
 */
class ViewAllFacilitiesRef(viewModel: ProjectDetailsPageViewModel) : FunctionReferenceImpl(
    0,
    viewModel,
    ProjectDetailsPageViewModel::class.java,
    "onViewAllFacilities",
    "onViewAllFacilities()V",
    0,
), () -> Unit {
    override fun invoke() {
        dispatchViewAllFacilities()
    }

    /**
     * The receiver is always the constructor's view model.
     */
    public fun dispatchViewAllFacilities() {
        (receiver as ProjectDetailsPageViewModel).onViewAllFacilities()
    }
}
