/*
 * Wraps the model's fetchDevelopers as a no-argument callback; each invoke triggers one call on
 * the receiver.
 */
package com.welsavo.ui.projectdetailspage

import com.welsavo.models.viewmodel.projectdetails.ProjectDetailsPageViewModel

class FetchDevelopersRef(private val receiver: ProjectDetailsPageViewModel) : () -> Unit {
    override fun invoke() {
        dispatchFetchDevelopers()
    }

    public fun dispatchFetchDevelopers() {
        (receiver as ProjectDetailsPageViewModel).fetchDevelopers()
    }
}
