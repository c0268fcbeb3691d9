/*
 * Wraps the model's onViewAllFacilities as a no-argument callback; each invoke triggers one call
 * on the receiver.
 */
package com.welsavo.ui.projectdetailspage

import com.welsavo.models.viewmodel.projectdetails.ProjectDetailsPageViewModel

class ViewAllFacilitiesRef(private val receiver: ProjectDetailsPageViewModel) : () -> Unit {
    override fun invoke() {
        dispatchViewAllFacilities()
    }

    public fun dispatchViewAllFacilities() {
        (receiver as ProjectDetailsPageViewModel).onViewAllFacilities()
    }
}
