/*
 * Holds the gallery viewer's tabs, selected tab and media lists.
 */
package com.welsavo.models.viewmodel.projectdetails

import com.welsavo.models.domain.Gallery

data class GalleryViewUiState(
    val tabs: List<GalleryTab>,
    val selectedTab: GalleryTab = tabs.first(),

    val photos: List<Gallery.Photo> = emptyList(),
    val videos: List<Gallery.Video> = emptyList(),
    val virtualTour: List<Gallery.VirtualTour> = emptyList(),
)
