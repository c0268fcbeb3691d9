package com.welsavo.ui.projectdetailspage

import com.welsavo.models.viewmodel.projectdetails.ProjectDetailsPageViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Same target as FetchNearestRef: arity 0, bound to the view model, calling fetchNearest.
 */
class FetchNearestAltRef(viewModel: ProjectDetailsPageViewModel) : FunctionReferenceImpl(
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
