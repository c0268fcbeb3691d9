/*
 * Wraps the model's onViewAllHighlights as a no-argument callback; each invoke triggers one call
 * on the receiver.
 */
package com.welsavo.ui.projectdetailspage

import com.welsavo.models.viewmodel.projectdetails.ProjectDetailsPageViewModel

class ViewAllHighlightsRef(private val receiver: ProjectDetailsPageViewModel) : () -> Unit {
    override fun invoke() {
        dispatchViewAllHighlights()
    }

    public fun dispatchViewAllHighlights() {
        (receiver as ProjectDetailsPageViewModel).onViewAllHighlights()
    }
}
