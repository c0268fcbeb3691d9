/*
 * Exposes the model's onMobileNumberChanged as a (String) -> Unit callback, passing each new
 * number text unchanged to the receiver.
 */
package com.welsavo.ui.projectdetailspage

import com.welsavo.models.viewmodel.projectdetails.ProjectDetailsPageViewModel

class MobileNumberChangedRef(private val receiver: ProjectDetailsPageViewModel) : (String) -> Unit {
    public fun dispatchMobileNumberChanged(p1: String) {
        (receiver as ProjectDetailsPageViewModel).onMobileNumberChanged(p1)
    }

    override fun invoke(p1: String) {
        dispatchMobileNumberChanged(p1)
    }
}
