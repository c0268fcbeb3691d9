/*
 * Wraps the model's fetchProject as a no-argument callback; each invoke triggers one call on the
 * receiver.
 */
package com.welsavo.ui.projectdetailspage

import com.welsavo.models.viewmodel.projectdetails.ProjectDetailsPageViewModel

class FetchProjectRef(private val receiver: ProjectDetailsPageViewModel) : () -> Unit {
    override fun invoke() {
        dispatchFetchProject()
    }

    public fun dispatchFetchProject() {
        (receiver as ProjectDetailsPageViewModel).fetchProject()
    }
}
