/*
 * Wraps the model's fetchGallery as a no-argument callback; each invoke triggers one call on the
 * receiver.
 */
package com.welsavo.ui.projectdetailspage

import com.welsavo.models.viewmodel.projectdetails.ProjectDetailsPageViewModel

class FetchGalleryRef(private val receiver: ProjectDetailsPageViewModel) : () -> Unit {
    override fun invoke() {
        dispatchFetchGallery()
    }

    public fun dispatchFetchGallery() {
        (receiver as ProjectDetailsPageViewModel).fetchGallery()
    }
}
