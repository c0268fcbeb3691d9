package com.welsavo.ui.projectdetailspage

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 0 and bound to the activity. The signature must match shareProject.
 */
class ShareProjectRef(handler: ProjectDetailsPageActivity) : FunctionReferenceImpl(
    0,
    handler,
    ProjectDetailsPageActivity::class.java,
    "shareProject",
    "shareProject()V",
    0,
), () -> Unit {
    override fun invoke() {
        dispatchShareProject()
    }

    /**
     * The receiver is the constructor's handler.
     */
    public fun dispatchShareProject() {
        (receiver as ProjectDetailsPageActivity).shareProject()
    }
}
