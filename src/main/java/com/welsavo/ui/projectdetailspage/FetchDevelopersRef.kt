package com.welsavo.ui.projectdetailspage

import com.welsavo.models.viewmodel.projectdetails.ProjectDetailsPageViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 0 and bound to the view model. The signature must match fetchDevelopers exactly.
 */
class FetchDevelopersRef(viewModel: ProjectDetailsPageViewModel) : FunctionReferenceImpl(
    0,
    viewModel,
    ProjectDetailsPageViewModel::class.java,
    "fetchDevelopers",
    "fetchDevelopers()V",
    0,
), () -> Unit {
    override fun invoke() {
        dispatchFetchDevelopers()
    }

    /**
     * The receiver is always the constructor argument.
     */
    public fun dispatchFetchDevelopers() {
        (receiver as ProjectDetailsPageViewModel).fetchDevelopers()
    }
}
