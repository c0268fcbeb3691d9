/*
 * Wraps a tab-selection callback as a no-argument action that always reports VideosTab when
 * invoked.
 */
package projectdetails

import com.welsavo.models.viewmodel.projectdetails.TourTab
import com.welsavo.models.viewmodel.projectdetails.VideosTab

class VideosTabSelectAction(private val onTabSelected: (TourTab) -> Unit) : () -> Unit {
    override fun invoke() {
        onTabSelected(VideosTab)
    }
}
