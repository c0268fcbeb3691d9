package com.welsavo.ui.projectdetailspage

import com.welsavo.models.viewmodel.projectdetails.ProjectDetailsPageViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 0 and bound to the view model. The signature must match fetchProject.
 */
class FetchProjectRef(viewModel: ProjectDetailsPageViewModel) : FunctionReferenceImpl(
    0,
    viewModel,
    ProjectDetailsPageViewModel::class.java,
    "fetchProject",
    "fetchProject()V",
    0,
), () -> Unit {
    override fun invoke() {
        dispatchFetchProject()
    }

    /**
     * The receiver is always the constructor argument.
     */
    public fun dispatchFetchProject() {
        (receiver as ProjectDetailsPageViewModel).fetchProject()
    }
}
