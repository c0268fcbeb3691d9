/*
 * Lets the activity act as a (GalleryTab) -> Unit callback, passing each selected tab to its
 * onViewGallery.
 */
package com.welsavo.ui.projectdetailspage

import com.welsavo.models.viewmodel.projectdetails.GalleryTab

class ViewGalleryRef(private val receiver: ProjectDetailsPageActivity) : (GalleryTab) -> Unit {
    public fun dispatchViewGallery(p1: GalleryTab) {
        (receiver as ProjectDetailsPageActivity).onViewGallery(p1)
    }

    override fun invoke(p1: GalleryTab) {
        dispatchViewGallery(p1)
    }
}
