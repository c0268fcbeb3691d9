/*
 * Wraps the model's fetchFacilities as a no-argument callback; each invoke triggers one call on
 * the receiver.
 */
package com.welsavo.ui.projectdetailspage

import com.welsavo.models.viewmodel.projectdetails.ProjectDetailsPageViewModel

class FetchFacilitiesRef(private val receiver: ProjectDetailsPageViewModel) : () -> Unit {
    override fun invoke() {
        dispatchFetchFacilities()
    }

    public fun dispatchFetchFacilities() {
        (receiver as ProjectDetailsPageViewModel).fetchFacilities()
    }
}
