package com.welsavo.ui.projectdetailspage

import com.welsavo.models.viewmodel.projectdetails.ProjectDetailsPageViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 0 and bound to the view model. The signature must match onMessageUs.
 */
class MessageUsRef(viewModel: ProjectDetailsPageViewModel) : FunctionReferenceImpl(
    0,
    viewModel,
    ProjectDetailsPageViewModel::class.java,
    "onMessageUs",
    "onMessageUs()V",
    0,
), () -> Unit {
    override fun invoke() {
        dispatchMessageUs()
    }

    /**
     * The receiver is always the constructor argument.
     */
    public fun dispatchMessageUs() {
        (receiver as ProjectDetailsPageViewModel).onMessageUs()
    }
}
