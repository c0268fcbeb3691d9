package com.welsavo.ui.projectdetailspage

import com.welsavo.models.viewmodel.projectdetails.ProjectDetailsPageViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 0 and bound to the view model. The signature must match fetchHighlights exactly.
 */
class FetchHighlightsRef(viewModel: ProjectDetailsPageViewModel) : FunctionReferenceImpl(
    0,
    viewModel,
    ProjectDetailsPageViewModel::class.java,
    "fetchHighlights",
    "fetchHighlights()V",
    0,
), () -> Unit {
    override fun invoke() {
        dispatchFetchHighlights()
    }

    /**
     * The receiver is always the constructor argument.
     */
    public fun dispatchFetchHighlights() {
        (receiver as ProjectDetailsPageViewModel).fetchHighlights()
    }
}
