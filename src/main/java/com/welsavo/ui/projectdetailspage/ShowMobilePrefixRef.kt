/*
 * Wraps the activity's showMobilePrefix as a no-argument callback, called once per invoke.
 */
package com.welsavo.ui.projectdetailspage


class ShowMobilePrefixRef(private val receiver: ProjectDetailsPageActivity) : () -> Unit {
    override fun invoke() {
        dispatchShowMobilePrefix()
    }

    public fun dispatchShowMobilePrefix() {
        (receiver as ProjectDetailsPageActivity).showMobilePrefix()
    }
}
