/*
 * Shows a project's photos, videos and virtual tours as a tabbed Compose gallery in an activity
 * that extends AuthActivity. Callers build the launch Intent with createIntent, which stores the
 * selected tab, the three visibility flags and the three media lists as extras. The view model
 * factory reads the same keys back, so the key names and value types on both sides must stay
 * matched. The screen draws GalleryViewer from the view model's collected UI state and sends tab
 * changes back to the view model. A tapped photo opens the photo viewer activity, and a tapped
 * virtual tour opens its URL in a web view activity.
 */
package com.welsavo.ui.projectdetailspage

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.resources.StringRes
import com.welsavo.models.domain.Gallery
import com.welsavo.models.viewmodel.projectdetails.AllPhotoTab
import com.welsavo.models.viewmodel.projectdetails.GalleryTab
import com.welsavo.models.viewmodel.projectdetails.PhotoCategoryTab
import com.welsavo.models.viewmodel.projectdetails.ProjectGalleryViewModel
import com.welsavo.ui.AuthActivity
import com.welsavo.ui.misc.WebViewActivity
import projectdetails.GalleryViewer
import ui.compose.OmhApp
import androidx.compose.foundation.layout.fillMaxSize

class ProjectGalleryActivity : AuthActivity() {
    companion object {
        /**
         * Each list is turned into a typed array because the factory reads it back with
         * getParcelableArrayExtra. The tab is read with getParcelableExtra, so GalleryTab values
         * must be Parcelable.
         */
        fun createIntent(context: Context, showPhotos: Boolean, photos: List<Gallery.Photo>, showVideos: Boolean, videos: List<Gallery.Video>, showVirtualTours: Boolean, virtualTours: List<Gallery.VirtualTour>, selectedGalleryTab: GalleryTab): Intent {
            return Intent(context, ProjectGalleryActivity::class.java).apply {
                putExtra("SelectedGalleryTab", selectedGalleryTab)
                putExtra("ShowPhotos", showPhotos)
                putExtra("Photos", photos.toTypedArray())
                putExtra("ShowVideos", showVideos)
                putExtra("Videos", videos.toTypedArray())
                putExtra("ShowVirtualTours", showVirtualTours)
                putExtra("VirtualTours", virtualTours.toTypedArray())
            }
        }
    }

    /**
     * The factory runs lazily, on the first access of viewModel, and reads its inputs from the
     * launching intent. A missing boolean flag falls back to false, but a missing tab or array
     * makes the !! throw a NullPointerException. The unchecked casts depend on each array holding
     * only the matching Gallery type.
     */
    private val viewModel: ProjectGalleryViewModel by viewModels(
        factoryProducer = {
            val selectedGalleryTab = intent.getParcelableExtra<GalleryTab>("SelectedGalleryTab")!!
            val showPhotos = intent.getBooleanExtra("ShowPhotos", false)
            val photos = intent.getParcelableArrayExtra("Photos")!!.toList() as List<Gallery.Photo>
            val showVideos = intent.getBooleanExtra("ShowVideos", false)
            val videos = intent.getParcelableArrayExtra("Videos")!!.toList() as List<Gallery.Video>
            val showVirtualTours = intent.getBooleanExtra("ShowVirtualTours", false)
            val virtualTours = intent.getParcelableArrayExtra("VirtualTours")!!.toList() as List<Gallery.VirtualTour>
            ProjectGalleryViewModel.provideFactory(selectedGalleryTab, showPhotos, photos, showVideos, videos, showVirtualTours, virtualTours)
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            OmhApp {
                // collectAsState recomposes the gallery each time galleryUiState emits. The photo
                // click callback reads galleryUIState, so it sees the tab and photo list from the
                // latest recomposition.
                val galleryUIState by viewModel.galleryUiState.collectAsState()
                // The orientation callback sets requestedOrientation: true gives landscape and
                // false gives portrait, so passing true rotates the activity to landscape.
                GalleryViewer(
                    onTabSelected = viewModel::onTabSelected,
                    fragmentManager = supportFragmentManager,
                    onChangeOrientation = { listenListenLockedToCurrentOrientation ->
                        requestedOrientation = if (listenListenLockedToCurrentOrientation)
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        else
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

                    },
                    uiState = galleryUIState,
                    onClickPhoto = { selectedPhoto ->

                        openPhotoViewer(
                            photoCategoryName = when (val tab = galleryUIState.selectedTab) {
                                is PhotoCategoryTab -> tab.category
                                // The title for the photo viewer depends on the selected tab. A
                                // PhotoCategoryTab gives its own category, the all-photos tab
                                // gives a localized string, and any other tab gives an empty
                                // string. The viewer always receives the full photos list from the
                                // current state.
                                AllPhotoTab         -> getString(StringRes.all_photos)
                                else                -> ""
                            },
                            selectedPhoto = selectedPhoto,
                            allPhotos = galleryUIState.photos
                        )
                    },
                    onClickVirtualTour = { virtualTour ->
                        startActivity(
                            WebViewActivity.createBasicIntent(
                                this,
                                getString(StringRes.virtual_tour),
                                virtualTour.virtualTourUrl
                            )
                        )
                    },
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
    }

    /**
     * Starts ProjectPhotoViewerActivity with the category title, the tapped photo and the list it
     * belongs to. That activity's createIntent builds the Intent, so the format of its extras is
     * defined there.
     */
    private fun openPhotoViewer(
        photoCategoryName: String,
        selectedPhoto: Gallery.Photo,
        allPhotos: List<Gallery.Photo>
    ) {
        startActivity(ProjectPhotoViewerActivity.createIntent(this, photoCategoryName, selectedPhoto, allPhotos))
    }
}
