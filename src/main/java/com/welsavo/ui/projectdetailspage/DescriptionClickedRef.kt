package com.welsavo.ui.projectdetailspage

import com.welsavo.models.viewmodel.projectdetails.ProjectDetailsPageViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 0 and bound to the view model. The name and signature must match onDescriptionClicked.
 */
class DescriptionClickedRef(viewModel: ProjectDetailsPageViewModel) : FunctionReferenceImpl(
    0,
    viewModel,
    ProjectDetailsPageViewModel::class.java,
    "onDescriptionClicked",
    "onDescriptionClicked()V",
    0,
), () -> Unit {
    override fun invoke() {
        dispatchDescriptionClicked()
    }

    /**
     * The receiver is the constructor's view model.
     */
    public fun dispatchDescriptionClicked() {
        (receiver as ProjectDetailsPageViewModel).onDescriptionClicked()
    }
}
