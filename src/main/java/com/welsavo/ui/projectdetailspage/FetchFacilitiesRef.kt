package com.welsavo.ui.projectdetailspage

import com.welsavo.models.viewmodel.projectdetails.ProjectDetailsPageViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 0 and bound to the view model. The signature must match fetchFacilities exactly.
 */
class FetchFacilitiesRef(viewModel: ProjectDetailsPageViewModel) : FunctionReferenceImpl(
    0,
    viewModel,
    ProjectDetailsPageViewModel::class.java,
    "fetchFacilities",
    "fetchFacilities()V",
    0,
), () -> Unit {
    override fun invoke() {
        dispatchFetchFacilities()
    }

    /**
     * The receiver is always the constructor argument.
     */
    public fun dispatchFetchFacilities() {
        (receiver as ProjectDetailsPageViewModel).fetchFacilities()
    }
}
