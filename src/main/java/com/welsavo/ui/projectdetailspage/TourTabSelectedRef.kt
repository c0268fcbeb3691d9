/*
 * Exposes the model's onTourTabSelected as a (TourTab) -> Unit callback; invoke and
 * dispatchTourTabSelected both pass the chosen tab unchanged to the receiver.
 */
package com.welsavo.ui.projectdetailspage

import com.welsavo.models.viewmodel.projectdetails.ProjectDetailsPageViewModel
import com.welsavo.models.viewmodel.projectdetails.TourTab

class TourTabSelectedRef(private val receiver: ProjectDetailsPageViewModel) : (TourTab) -> Unit {
    public fun dispatchTourTabSelected(p1: TourTab) {
        (receiver as ProjectDetailsPageViewModel).onTourTabSelected(p1)
    }

    override fun invoke(p1: TourTab) {
        dispatchTourTabSelected(p1)
    }
}
