package com.welsavo.ui.projectdetailspage

import com.welsavo.models.viewmodel.projectdetails.ProjectDetailsPageViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 0 and bound to the view model. The signature must match fetchUnitTypes exactly.
 */
class FetchUnitTypesRef(viewModel: ProjectDetailsPageViewModel) : FunctionReferenceImpl(
    0,
    viewModel,
    ProjectDetailsPageViewModel::class.java,
    "fetchUnitTypes",
    "fetchUnitTypes()V",
    0,
), () -> Unit {
    override fun invoke() {
        dispatchFetchUnitTypes()
    }

    /**
     * The receiver is always the constructor argument.
     */
    public fun dispatchFetchUnitTypes() {
        (receiver as ProjectDetailsPageViewModel).fetchUnitTypes()
    }
}
