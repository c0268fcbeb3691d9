package com.welsavo.ui.projectdetailspage

import com.welsavo.models.viewmodel.projectdetails.ProjectDetailsPageViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 0 and bound to the view model. The signature must match fetchGallery.
 */
class FetchGalleryRef(viewModel: ProjectDetailsPageViewModel) : FunctionReferenceImpl(
    0,
    viewModel,
    ProjectDetailsPageViewModel::class.java,
    "fetchGallery",
    "fetchGallery()V",
    0,
), () -> Unit {
    override fun invoke() {
        dispatchFetchGallery()
    }

    /**
     * The receiver is always the constructor argument.
     */
    public fun dispatchFetchGallery() {
        (receiver as ProjectDetailsPageViewModel).fetchGallery()
    }
}
