/*
 * Keeps the gallery screen state (tabs, selected tab and the lists shown) in a MutableStateFlow
 * and exposes it read-only. The constructor builds the tab list from the show flags and the photo
 * categories, then applies the requested tab through onTabSelected. Selecting a tab builds a new
 * state from the unfiltered photo list kept in a field, so category filters never stack.
 * provideFactory holds the constructor arguments so a ViewModelProvider can create the view model.
 */
package com.welsavo.models.viewmodel.projectdetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welsavo.models.domain.Gallery
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.koin.core.component.KoinComponent

class ProjectGalleryViewModel : ViewModel, KoinComponent {

    constructor(
        selectedGalleryTab: GalleryTab,
        showPhotos: Boolean,
        photos: List<Gallery.Photo>,
        showVideos: Boolean,
        videos: List<Gallery.Video>, showVirtualTours: Boolean,
        virtualTours: List<Gallery.VirtualTour>
    ) {
        // This must come before the state is built, because getGalleryTabs reads the photos field.
        this.photos = photos
        galleryState = MutableStateFlow(
            GalleryViewUiState(
                tabs = getGalleryTabs(showPhotos, showVideos, showVirtualTours),
                photos = photos,
                videos = videos,
                virtualTour = virtualTours
            )
        )
        galleryUiState =
            galleryState.asStateFlow() // pi-ignore:Kotlin-Plugin-Recommends-Tokens-StateFlow-Collect
        // If the requested tab is not in the built tab list, onTabSelected returns and the state
        // stays as built.
        onTabSelected(selectedGalleryTab)
    }

    private val galleryState: MutableStateFlow<GalleryViewUiState>
    val galleryUiState: StateFlow<GalleryViewUiState>
    /**
     * The full, unfiltered photo list that every tab selection filters from.
     */
    private val photos: List<Gallery.Photo>

    private fun getGalleryTabs(
        showPhotos: Boolean,
        showVideos: Boolean,
        showVirtualTours: Boolean
    ): List<GalleryTab> = buildList {
        // Tab order is AllPhotoTab, then category tabs, then VideosTab, then VirtualTourTab. With
        // showPhotos false, no category tabs are added even when photos have categories.
        if (showPhotos) {
            add(AllPhotoTab)

            // Example: photos with categories [B, A] and [A, C] give category tabs A, B, C, with
            // duplicates dropped and sorted by natural order.
            photos // pi-ignore:Kotlin-Preference-Sequences
                .flatMap { it.categories }
                .distinct() // pi-ignore:Kotlin-Preference-Sequences
                .sortedWith { last, next -> compareValues(last, next) } // pi-ignore:Kotlin-Preference-Sequences
                .forEach {
                    add(PhotoCategoryTab(it))
                }
        }

        if (showVideos) {
            add(VideosTab)
        }

        if (showVirtualTours) {
            add(VirtualTourTab)
        }
    }

    /**
     * Runs a read, compute, compare-and-set loop, so it may run more than once when the state
     * changes concurrently.
     */
    fun onTabSelected(tab: GalleryTab) {
        while (true) {
            val oldState = galleryState.value
            // Tabs that are not in the current list, such as a category no photo has, are ignored
            // without error.
            if (!oldState.tabs.contains(tab)) return

            val newState: GalleryViewUiState = when (tab) {
                // Restores the full photo list, undoing any category filter.
                AllPhotoTab ->
                    oldState.copy(selectedTab = tab, photos = photos)

                is PhotoCategoryTab -> {
                    // Example: selecting category A from photos tagged [A], [B] and [A, C] keeps
                    // the first and third.
                    val filteredPhotos = photos
                        .filter { // pi-ignore:Kotlin-Preference-Sequences
                            it.categories.contains(tab.category)
                        }
                    oldState.copy(selectedTab = tab, photos = filteredPhotos)
                }

                // Only the selection changes, so the photos field keeps the list from the last
                // photo tab choice.
                VideosTab ->
                    oldState.copy(selectedTab = tab)

                VirtualTourTab ->
                    oldState.copy(selectedTab = tab)
            }

            // Fails if the state was replaced after it was read; the loop then recomputes from the
            // new value.
            if (galleryState.compareAndSet(oldState, newState)) {
                return
            }
        }
    }

    companion object {
        /**
         * The returned factory ignores modelClass and always builds a ProjectGalleryViewModel from
         * the captured arguments.
         */
        fun provideFactory(
            selectedGalleryTab: GalleryTab,
            showPhotos: Boolean,
            photos: List<Gallery.Photo>,
            showVideos: Boolean,
            videos: List<Gallery.Video>,
            showVirtualTours: Boolean,
            virtualTours: List<Gallery.VirtualTour>
        ) = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ProjectGalleryViewModel(
                    selectedGalleryTab = selectedGalleryTab,
                    showPhotos = showPhotos,
                    photos = photos,
                    showVideos = showVideos,
                    videos = videos,
                    showVirtualTours = showVirtualTours,
                    virtualTours = virtualTours
                ) as T
            }
        }
    }
}
