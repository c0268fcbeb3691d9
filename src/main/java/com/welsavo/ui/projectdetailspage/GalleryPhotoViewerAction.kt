package com.welsavo.ui.projectdetailspage

import com.welsavo.models.domain.Gallery

/**
 * Action to view gallery photos.
 * Modeled like an SAM (Single Abstract Method)
 *
 * @param activity the [ProjectDetailsPageActivity] to invoke the action on.
 */
internal class GalleryPhotoViewerAction(
    private val activity: ProjectDetailsPageActivity,
) : (Gallery.Photo, List<Gallery.Photo>) -> Unit {
    /**
     * The named arguments let the call skip openPhotoViewer's leading parameter; passed by
     * position, photo would bind to that parameter instead.
     */
    fun viewGalleryPhotos(photo: Gallery.Photo, photos: List<Gallery.Photo>): Unit {
        // The first parameter is left at its default value
        activity.openPhotoViewer(
            photo = photo,
            photos = photos
        )
    }

    override fun invoke(photo: Gallery.Photo, photos: List<Gallery.Photo>): Unit =
        viewGalleryPhotos(photo, photos)
}
