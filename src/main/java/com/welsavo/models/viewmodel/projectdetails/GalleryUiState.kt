/*
 * Gallery section state is either NoGallery or HasGallery with media lists and tour tabs; both
 * carry loading and error, and each derives showPropertyTour its own way.
 */
package com.welsavo.models.viewmodel.projectdetails

import com.welsavo.models.domain.Gallery

sealed interface GalleryUiState {
    data class NoGallery(
        override val isLoading: Boolean,
        override val error: Throwable?
    ) : GalleryUiState {
        /**
         * With no gallery, the tour area shows only while loading or on error.
         */
        override val showPropertyTour: Boolean get() = isLoading || error != null
    }

    data class HasGallery(
        val showPhotos: Boolean,
        val photos: List<Gallery.Photo>,
        val showVideos: Boolean,
        val videos: List<Gallery.Video>,
        val showVirtualTours: Boolean,
        val virtualTours: List<Gallery.VirtualTour>,
        val selectedTourTab: TourTab?,
        val tourTabs: List<TourTab>,
        override val isLoading: Boolean,
        override val error: Throwable?
    ) : GalleryUiState {
        /**
         * Photos alone never show the tour area; videos or virtual tours do.
         */
        override val showPropertyTour: Boolean get() = showVideos || showVirtualTours
    }

    val showPropertyTour: Boolean
    val isLoading: Boolean
    val error: Throwable?
}
