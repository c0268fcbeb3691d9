package com.welsavo.ui.projectdetailspage

import com.welsavo.models.viewmodel.projectdetails.ProjectDetailsPageViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 0 and bound to the view model. The signature must match onViewAllHighlights.
 */
class ViewAllHighlightsRef(viewModel: ProjectDetailsPageViewModel) : FunctionReferenceImpl(
    0,
    viewModel,
    ProjectDetailsPageViewModel::class.java,
    "onViewAllHighlights",
    "onViewAllHighlights()V",
    0,
), () -> Unit {
    override fun invoke() {
        dispatchViewAllHighlights()
    }

    /**
     * The receiver is always the constructor's view model.
     */
    public fun dispatchViewAllHighlights() {
        (receiver as ProjectDetailsPageViewModel).onViewAllHighlights()
    }
}
