/*
 * Wraps the model's fetchUnitTypes as a no-argument callback; each invoke triggers one call on the
 * receiver.
 */
package com.welsavo.ui.projectdetailspage

import com.welsavo.models.viewmodel.projectdetails.ProjectDetailsPageViewModel

class FetchUnitTypesRef(private val receiver: ProjectDetailsPageViewModel) : () -> Unit {
    override fun invoke() {
        dispatchFetchUnitTypes()
    }

    public fun dispatchFetchUnitTypes() {
        (receiver as ProjectDetailsPageViewModel).fetchUnitTypes()
    }
}
