/*
 * Exposes the model's onEmailChanged as a (String) -> Unit callback, passing each new email text
 * straight to the receiver.
 */
package com.welsavo.ui.projectdetailspage

import com.welsavo.models.viewmodel.projectdetails.ProjectDetailsPageViewModel

class EmailChangedRef(private val receiver: ProjectDetailsPageViewModel) : (String) -> Unit {
    public fun dispatchEmailChanged(p1: String) {
        (receiver as ProjectDetailsPageViewModel).onEmailChanged(p1)
    }

    override fun invoke(p1: String) {
        dispatchEmailChanged(p1)
    }
}
