/*
 * Sealed GalleryTab subtype; VideosTab and VirtualTourTab are shown implementing it.
 */
package com.welsavo.models.viewmodel.projectdetails

sealed interface TourTab : GalleryTab
