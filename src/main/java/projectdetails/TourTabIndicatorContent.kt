/*
 * Draws the icon for one tour tab: VideosIcon for VideosTab and View360Icon for VirtualTourTab,
 * each filling the enclosing Box.
 */
package projectdetails

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.welsavo.models.viewmodel.projectdetails.TourTab
import com.welsavo.models.viewmodel.projectdetails.VideosTab
import com.welsavo.models.viewmodel.projectdetails.VirtualTourTab
import app.icons.VideosIcon
import app.icons.View360Icon

class TourTabIndicatorContent(private val tab: TourTab) {
    @Composable
    fun BoxScope.renderIndicator() {
        when (tab) {
            // A null content description marks the icon as decorative for accessibility services,
            // and matchParentSize sizes it to the Box without affecting the Box's own measured
            // size.
            VideosTab -> Icon(
                imageVector = VideosIcon.getIcon,
                contentDescription = null,
                modifier = Modifier.matchParentSize()
            )
            VirtualTourTab -> Icon(
                imageVector = View360Icon.getIcon,
                contentDescription = null,
                modifier = Modifier.matchParentSize()
            )
        }
    }
}
