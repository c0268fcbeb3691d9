package com.welsavo.ui.projectdetailspage

import com.welsavo.models.viewmodel.projectdetails.ProjectDetailsPageViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound to the view model with arity 1. The signature string must match onMobileNumberChanged.
 */
class MobileNumberChangedRef(viewModel: ProjectDetailsPageViewModel) : FunctionReferenceImpl(
    1,
    viewModel,
    ProjectDetailsPageViewModel::class.java,
    "onMobileNumberChanged",
    "onMobileNumberChanged(Ljava/lang/String;)V",
    0,
), (String) -> Unit {
    /**
     * The receiver is the constructor's view model, so the cast holds.
     */
    public fun dispatchMobileNumberChanged(p1: String) {
        (receiver as ProjectDetailsPageViewModel).onMobileNumberChanged(p1)
    }

    override fun invoke(p1: String) {
        dispatchMobileNumberChanged(p1)
    }
}
