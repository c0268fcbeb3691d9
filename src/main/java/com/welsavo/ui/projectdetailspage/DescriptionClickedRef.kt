/*
 * Wraps ProjectDetailsPageViewModel.onDescriptionClicked as a no-argument callback; invoke and
 * dispatchDescriptionClicked both reach the same model call.
 */
package com.welsavo.ui.projectdetailspage

import com.welsavo.models.viewmodel.projectdetails.ProjectDetailsPageViewModel

class DescriptionClickedRef(private val receiver: ProjectDetailsPageViewModel) : () -> Unit {
    override fun invoke() {
        dispatchDescriptionClicked()
    }

    public fun dispatchDescriptionClicked() {
        (receiver as ProjectDetailsPageViewModel).onDescriptionClicked()
    }
}
