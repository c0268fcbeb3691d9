package com.welsavo.ui.projectdetailspage

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 0 and bound to the activity. The signature must match showMobilePrefix.
 */
class ShowMobilePrefixRef(handler: ProjectDetailsPageActivity) : FunctionReferenceImpl(
    0,
    handler,
    ProjectDetailsPageActivity::class.java,
    "showMobilePrefix",
    "showMobilePrefix()V",
    0,
), () -> Unit {
    override fun invoke() {
        dispatchShowMobilePrefix()
    }

    /**
     * The receiver is the constructor's handler.
     */
    public fun dispatchShowMobilePrefix() {
        (receiver as ProjectDetailsPageActivity).showMobilePrefix()
    }
}
