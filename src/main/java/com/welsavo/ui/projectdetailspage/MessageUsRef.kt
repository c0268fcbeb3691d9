/*
 * Wraps the model's onMessageUs as a no-argument callback; each invoke triggers one call on the
 * receiver.
 */
package com.welsavo.ui.projectdetailspage

import com.welsavo.models.viewmodel.projectdetails.ProjectDetailsPageViewModel

class MessageUsRef(private val receiver: ProjectDetailsPageViewModel) : () -> Unit {
    override fun invoke() {
        dispatchMessageUs()
    }

    public fun dispatchMessageUs() {
        (receiver as ProjectDetailsPageViewModel).onMessageUs()
    }
}
