/*
 * Wraps the model's fetchNearest as a no-argument callback; each invoke triggers one call on the
 * receiver.
 */
package com.welsavo.ui.projectdetailspage

import com.welsavo.models.viewmodel.projectdetails.ProjectDetailsPageViewModel

class FetchNearestRef(private val receiver: ProjectDetailsPageViewModel) : () -> Unit {
    override fun invoke() {
        dispatchFetchNearest()
    }

    public fun dispatchFetchNearest() {
        (receiver as ProjectDetailsPageViewModel).fetchNearest()
    }
}
