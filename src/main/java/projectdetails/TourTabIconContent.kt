/*
 * Draws the text label for one tour tab, picking the string resource that matches the tab given at
 * construction.
 */
package projectdetails

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welsavo.models.viewmodel.projectdetails.TourTab
import com.welsavo.models.viewmodel.projectdetails.VideosTab
import com.welsavo.models.viewmodel.projectdetails.VirtualTourTab
import app.resources.StringRes

class TourTabIconContent(private val tab: TourTab) {
    @Composable
    fun Content() {
        // Each tab maps to its own localized label, with no extra styling.
        when (tab) {
            VideosTab -> Text(text = stringResource(StringRes.videosTabLabel))
            VirtualTourTab -> Text(text = stringResource(StringRes.virtualTourTabLabel))
        }
    }
}
