/*
 * Wraps a tab-selection callback as a no-argument action that always reports VirtualTourTab when
 * invoked.
 */
package projectdetails

import com.welsavo.models.viewmodel.projectdetails.TourTab
import com.welsavo.models.viewmodel.projectdetails.VirtualTourTab

class VirtualTourSelectAction(private val onTabSelected: (TourTab) -> Unit) : () -> Unit {
    override fun invoke() {
        onTabSelected(VirtualTourTab)
    }
}
