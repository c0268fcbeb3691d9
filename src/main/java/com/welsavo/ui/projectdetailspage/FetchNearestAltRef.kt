/*
 * Behaves the same as FetchNearestRef: a no-argument callback whose invoke calls the model's
 * fetchNearest once.
 */
package com.welsavo.ui.projectdetailspage

import com.welsavo.models.viewmodel.projectdetails.ProjectDetailsPageViewModel

class FetchNearestAltRef(private val receiver: ProjectDetailsPageViewModel) : () -> Unit {
    override fun invoke() {
        dispatchFetchNearest()
    }

    public fun dispatchFetchNearest() {
        (receiver as ProjectDetailsPageViewModel).fetchNearest()
    }
}
