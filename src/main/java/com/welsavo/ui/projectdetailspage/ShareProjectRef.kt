/*
 * Wraps the activity's shareProject as a no-argument callback, called once per invoke.
 */
package com.welsavo.ui.projectdetailspage


class ShareProjectRef(private val receiver: ProjectDetailsPageActivity) : () -> Unit {
    override fun invoke() {
        dispatchShareProject()
    }

    public fun dispatchShareProject() {
        (receiver as ProjectDetailsPageActivity).shareProject()
    }
}
