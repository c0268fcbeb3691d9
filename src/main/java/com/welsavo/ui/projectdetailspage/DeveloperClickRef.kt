/*
 * Exposes the model's onDeveloperClick as a (Developer) -> Unit callback; invoke and
 * dispatchDeveloperClick both pass the given Developer unchanged to the receiver.
 */
package com.welsavo.ui.projectdetailspage

import com.welsavo.models.domain.Developer
import com.welsavo.models.viewmodel.projectdetails.ProjectDetailsPageViewModel

class DeveloperClickRef(private val receiver: ProjectDetailsPageViewModel) : (Developer) -> Unit {
    public fun dispatchDeveloperClick(p1: Developer) {
        (receiver as ProjectDetailsPageViewModel).onDeveloperClick(p1)
    }

    override fun invoke(p1: Developer) {
        dispatchDeveloperClick(p1)
    }
}
