/*
 * Wraps the model's fetchHighlights as a no-argument callback; each invoke triggers one call on
 * the receiver.
 */
package com.welsavo.ui.projectdetailspage

import com.welsavo.models.viewmodel.projectdetails.ProjectDetailsPageViewModel

class FetchHighlightsRef(private val receiver: ProjectDetailsPageViewModel) : () -> Unit {
    override fun invoke() {
        dispatchFetchHighlights()
    }

    public fun dispatchFetchHighlights() {
        (receiver as ProjectDetailsPageViewModel).fetchHighlights()
    }
}
