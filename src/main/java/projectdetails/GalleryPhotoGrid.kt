/*
 * Shows a list of gallery photos as a scrolling two-column grid of square, cropped thumbnails,
 * each loaded asynchronously from the photo's URL. Tapping a thumbnail hands that photo to the
 * caller's callback, and the grid keeps its own scroll state.
 */
package projectdetails

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.welsavo.models.domain.Gallery

@Composable
fun PhotoGrid(
    onPhotoClicked: (Gallery.Photo) -> Unit,
    photos: List<Gallery.Photo>,
    modifier: Modifier = Modifier
) {
    // Remembered so the scroll position survives recomposition, for example when the photos list
    // is replaced.
    val gridState = rememberLazyGridState()
    val gridModifier = modifier.fillMaxSize()
    val gridCells = GridCells.Fixed(2)
    val contentPadding = PaddingValues(16.dp)
    val verticalArrangement = Arrangement.spacedBy(8.dp)
    val horizontalArrangement = Arrangement.spacedBy(8.dp)

    LazyVerticalGrid(
        columns = gridCells,
        modifier = gridModifier,
        state = gridState,
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
        horizontalArrangement = horizontalArrangement
    ) {
        // Each cell spans one of the two columns, so 5 photos fill three rows with one cell in the
        // last row; an empty list shows nothing but padding.
        items(
            count = photos.size,
            span = { GridItemSpan(1) }
        ) { index ->
            val photo = photos[index]
            // Each cell builds its own request for the photo's imageUrl; crossfade fades the image
            // in once loading finishes instead of popping it in.
            val painter = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current).data(
                    photo.imageUrl
                ).crossfade(true).build()
            )

            // aspectRatio(1f) sets the height equal to the column width, and Crop scales the image
            // to fill that square, trimming whatever overflows.
            Image(
                painter = painter,
                contentDescription = photo.title,
                modifier = Modifier.fillMaxWidth()
                    .aspectRatio(1f)
                    .clickable {
                        onPhotoClicked(photo)
                    },
                contentScale = ContentScale.Crop
            )
        }
    }
}
