/*
 * Draws the project gallery from a GalleryViewUiState and sends taps back through callbacks,
 * holding no state of its own. A Scaffold with the shared top bar holds a scrollable tab row built
 * from uiState.tabs, and below it the content chosen by uiState.selectedTab. Photo tabs go to
 * PhotoGrid, the videos tab to GalleryVideos and the virtual tour tab to VirtualTourList.
 * galleryTabTitle supplies each tab's label.
 */
package projectdetails

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import app.resources.StringRes
import coil.compose.rememberAsyncImagePainter
import com.welsavo.models.domain.Gallery
import com.welsavo.models.viewmodel.projectdetails.AllPhotoTab
import com.welsavo.models.viewmodel.projectdetails.GalleryTab
import com.welsavo.models.viewmodel.projectdetails.GalleryViewUiState
import com.welsavo.models.viewmodel.projectdetails.PhotoCategoryTab
import com.welsavo.models.viewmodel.projectdetails.PhotoTab
import com.welsavo.models.viewmodel.projectdetails.VideosTab
import com.welsavo.models.viewmodel.projectdetails.VirtualTourTab

/**
 * The project gallery screen: the top bar, one tab per entry of uiState.tabs, and the selected
 * tab's photos, videos or virtual tours.
 */
@Composable
fun GalleryViewer(
    onTabSelected: (GalleryTab) -> Unit,
    fragmentManager: FragmentManager,
    onChangeOrientation: (Boolean) -> Unit,
    uiState: GalleryViewUiState,
    onClickPhoto: (Gallery.Photo) -> Unit,
    onClickVirtualTour: (Gallery.VirtualTour) -> Unit,
    modifier: Modifier = Modifier
) {
    Scaffold(modifier = modifier, topBar = GalleryViewerSingletons.topBar) { padding ->
        Column(modifier = Modifier.padding(padding).fillMaxSize()) {
            // indexOf returns -1 when selectedTab is not among tabs. coerceAtLeast(0) then marks
            // the first tab: with tabs [AllPhotoTab, VideosTab] and VirtualTourTab selected, the
            // index becomes 0.
            ScrollableTabRow(selectedTabIndex = uiState.tabs.indexOf(uiState.selectedTab).coerceAtLeast(0)) {
                uiState.tabs.forEach { tab ->
                    Tab(
                        selected = tab == uiState.selectedTab,
                        onClick = { onTabSelected(tab) },
                        text = { Text(text = galleryTabTitle(tab)) }
                    )
                }
            }
            // The grid always takes uiState.photos, whichever PhotoTab is selected, so any
            // narrowing by category must already be in the state.
            when (uiState.selectedTab) {
                is PhotoTab -> PhotoGrid(onPhotoClicked = onClickPhoto, photos = uiState.photos)
                // fragmentManager and onChangeOrientation are used nowhere else in this screen.
                // They are passed through only for the video list.
                VideosTab -> GalleryVideos(onChangeOrientation, fragmentManager, uiState.videos)
                VirtualTourTab -> VirtualTourList(onClickVirtualTour, uiState.virtualTour)
            }
        }
    }
}

@Composable
private fun galleryTabTitle(tab: GalleryTab): String = when (tab) {
    // Category tabs show their own category text. The others take fixed string resources, which is
    // why this function must be composable.
    AllPhotoTab -> stringResource(StringRes.all_photos)
    is PhotoCategoryTab -> tab.category
    VideosTab -> stringResource(StringRes.gallery_videos)
    VirtualTourTab -> stringResource(StringRes.virtual_tour)
}

/** One tappable thumbnail and title per virtual tour; a tap opens the tour. */
@Composable
private fun VirtualTourList(onClick: (Gallery.VirtualTour) -> Unit, virtualTours: List<Gallery.VirtualTour>) {
    // A LazyColumn composes only the tours on screen. Padding and spacing are both 16dp.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // No key is given, so items are tracked by position.
        items(virtualTours) { virtualTour ->
            Column(modifier = Modifier.fillMaxWidth().clickable { onClick(virtualTour) }) {
                // Coil loads the thumbnail from its URL in the background. The 16:9 box with Crop
                // fills the width and cuts the edges of images of other shapes.
                Image(
                    painter = rememberAsyncImagePainter(virtualTour.thumbnailUrl),
                    contentDescription = virtualTour.title,
                    modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
                    contentScale = ContentScale.Crop
                )
                Text(text = virtualTour.title, modifier = Modifier.padding(top = 8.dp))
            }
        }
    }
}
