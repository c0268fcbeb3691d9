package com.welsavo.ui.projectdetailspage

import com.welsavo.models.viewmodel.projectdetails.ProjectDetailsPageViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 0 and bound to the view model. The signature must match fetchNearest.
 */
class FetchNearestRef(viewModel: ProjectDetailsPageViewModel) : FunctionReferenceImpl(
    0,
    viewModel,
    ProjectDetailsPageViewModel::class.java,
    "fetchNearest",
    "fetchNearest()V",
    0,
), () -> Unit {
    override fun invoke() {
        dispatchFetchNearest()
    }

    /**
     * The receiver is always the constructor argument.
     */
    public fun dispatchFetchNearest() {
        (receiver as ProjectDetailsPageViewModel).fetchNearest()
    }
}
