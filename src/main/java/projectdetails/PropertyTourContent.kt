/*
 * Renders the body of the selected tour tab inside an animated content scope, using the first
 * virtual tour or first video from the lists and the fragment manager given at construction.
 */
package projectdetails

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentManager
import com.welsavo.models.domain.Gallery
import com.welsavo.models.viewmodel.projectdetails.TourTab
import com.welsavo.models.viewmodel.projectdetails.VideosTab
import com.welsavo.models.viewmodel.projectdetails.VirtualTourTab

class PropertyTourContent(
    private val virtualTours: List<Gallery.VirtualTour>,
    private val manager: FragmentManager,
    private val videos: List<Gallery.Video>
) {
    @Composable
    fun AnimatedContentScope.renderTab(tab: TourTab?) {
        when (tab) {
            // Only the first element is shown, so an empty virtualTours list throws
            // IndexOutOfBoundsException when this tab renders.
            VirtualTourTab -> VirtualTour(
                virtualTour = virtualTours[0],
                modifier = Modifier.fillMaxWidth()
            )
            // The same rule holds here: videos must hold at least one item when this tab is
            // selected.
            VideosTab -> VideoTour(
                onPlaybackChange = {},
                fragmentManager = manager,
                video = videos[0],
                modifier = Modifier.fillMaxWidth()
            )
            // A null tab renders nothing.
            null -> {}
        }
    }
}
