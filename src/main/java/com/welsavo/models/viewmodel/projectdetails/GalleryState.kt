/*
 * Holds nullable gallery data together with loading, error and tour-tab selection state, and
 * builds a GalleryUiState from it on each toUiState call. With no gallery the result is NoGallery;
 * otherwise the gallery's lists pass through unchanged.
 */
package com.welsavo.models.viewmodel.projectdetails

import com.welsavo.models.domain.Gallery

data class GalleryState constructor(
  val gallery: Gallery? = null,
  val isLoading: Boolean = false,
  val error: Throwable? = null,
  val selectedTourTab: TourTab? = null,
  val tourTabs: List<TourTab> = emptyList(),
) {
  fun toUiState(): GalleryUiState {
    // Each show flag is true only for a non-empty list. For example, three photos and zero videos
    // give showPhotos true and showVideos false.
    return if (gallery == null) {
      GalleryUiState.NoGallery(
        isLoading = isLoading,
        error = error
      )
    } else {
      // With no selected tab, the first of tourTabs is used, or null when tourTabs is empty.
      GalleryUiState.HasGallery(
        showPhotos = this.gallery.photos.isNotEmpty(),
        photos = this.gallery.photos,
        showVideos = this.gallery.videos.isNotEmpty(),
        videos = this.gallery.videos,
        showVirtualTours = this.gallery.virtualTours.isNotEmpty(),
        virtualTours = this.gallery.virtualTours,
        selectedTourTab = selectedTourTab ?: tourTabs.firstOrNull(),
        tourTabs = tourTabs,
        isLoading = isLoading,
        error = error,
      )
    }
  }
}
