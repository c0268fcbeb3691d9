/*
 * Draws the project details page's photo header from the gallery state and sends every tap back
 * through the caller's callbacks. ProjectGallery picks between two forms. The loaded form shows
 * the first photo and the tab chips. The missing form stays empty while loading and shows a retry
 * button after a failure. GalleryChip draws each chip. Nothing here holds state: which chips show,
 * and what a tap opens, come only from GalleryUiState and the callbacks.
 */
package projectdetails

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.StringRes
import app.theme.Swatch16
import coil.compose.rememberAsyncImagePainter
import com.welsavo.models.domain.Gallery
import com.welsavo.models.viewmodel.projectdetails.AllPhotoTab
import com.welsavo.models.viewmodel.projectdetails.GalleryTab
import com.welsavo.models.viewmodel.projectdetails.GalleryUiState
import com.welsavo.models.viewmodel.projectdetails.VideosTab
import com.welsavo.models.viewmodel.projectdetails.VirtualTourTab

/**
 * The page's header: the project's first photo, which opens the photo viewer, with a chip for each
 * part of the gallery the project has (360 view, videos, photos), each opening the gallery on that
 * tab. A gallery that could not be loaded offers a retry.
 */
@Composable
fun ProjectGallery(
    onHeaderGalleryPhotoClick: (Gallery.Photo, List<Gallery.Photo>) -> Unit,
    onRetryGallery: () -> Unit,
    onViewGallery: (GalleryTab) -> Unit,
    galleryUiState: GalleryUiState,
    modifier: Modifier = Modifier,
) {
    // The header keeps a fixed 280 dp height and the Swatch16 background in every state. This way
    // the page below does not shift while the gallery loads or fails, and a photo that has not
    // drawn yet leaves the swatch showing.
    Box(modifier = modifier.fillMaxWidth().height(280.dp).background(Swatch16)) {
        when (galleryUiState) {
            is GalleryUiState.HasGallery -> {
                val photos = galleryUiState.photos
                // With an empty photo list no image is drawn, but the chips below still show if
                // their flags are set. The tapped photo goes out together with the whole list, so
                // the viewer gets both the starting photo and the rest.
                photos.firstOrNull()?.let { photo ->
                    Image(
                        painter = rememberAsyncImagePainter(photo.imageUrl),
                        contentDescription = photo.title,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.fillMaxSize().clickable { onHeaderGalleryPhotoClick(photo, photos) },
                    )
                }
                // The bottom padding is 32 dp against 16 dp on the other sides, so the chips sit
                // higher off the bottom edge than off the sides.
                Row(
                    modifier = Modifier.align(Alignment.BottomStart).padding(16.dp, 16.dp, 16.dp, 32.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // The three flags are independent, so any mix of chips can show, and with none
                    // set the row lays out empty. Each chip passes a fixed tab to onViewGallery,
                    // so the gallery opens on that tab.
                    if (galleryUiState.showVirtualTours) {
                        GalleryChip({ onViewGallery(VirtualTourTab) }, ProjectGallerySingletons.headerIcon, ProjectGallerySingletons.headerText)
                    }
                    if (galleryUiState.showVideos) {
                        GalleryChip({ onViewGallery(VideosTab) }, ProjectGallerySingletons.subtitleIcon, ProjectGallerySingletons.subtitleText)
                    }
                    if (galleryUiState.showPhotos) {
                        GalleryChip({ onViewGallery(AllPhotoTab) }, ProjectGallerySingletons.captionIcon, ProjectGallerySingletons.captionText)
                    }
                }
            }

            is GalleryUiState.NoGallery -> if (!galleryUiState.isLoading && galleryUiState.error != null) {
                // Retry shows only once loading has stopped and an error is recorded. While
                // loading, or when nothing is loading and there is no error, the header is just
                // the bare swatch.
                TextButton(onClick = onRetryGallery, modifier = Modifier.align(Alignment.Center)) {
                    Text(text = stringResource(StringRes.nearest_retry))
                }
            }
        }
    }
}

/**
 * Draws a white pill-shaped chip: the icon, a 4 dp gap, then the text, centred vertically, with
 * the whole surface as the tap target.
 */
@Composable
private fun GalleryChip(onClick: () -> Unit, icon: @Composable () -> Unit, text: @Composable () -> Unit) {
    // RoundedCornerShape(50) takes a percentage, so each corner is half the shorter side and the
    // ends stay fully round at any chip height.
    Surface(
        modifier = Modifier.clickable(onClick = onClick),
        shape = RoundedCornerShape(50),
        color = Color.White,
    ) {
        Row(modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
            icon()
            Spacer(modifier = Modifier.width(4.dp))
            text()
        }
    }
}
