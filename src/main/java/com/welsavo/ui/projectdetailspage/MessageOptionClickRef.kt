package com.welsavo.ui.projectdetailspage

import projectdetails.MessageOption
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound to the activity with arity 1. The name and signature strings identify
 * onMessageOptionClick.
 */
class MessageOptionClickRef(handler: ProjectDetailsPageActivity) : FunctionReferenceImpl(
    1,
    handler,
    ProjectDetailsPageActivity::class.java,
    "onMessageOptionClick",
    "onMessageOptionClick(Lcom/welsavo/ui/compose/projectdetails/MessageOption;)V",
    0,
), (MessageOption) -> Unit {
    /**
     * The receiver is the constructor's handler, so this cast holds.
     */
    public fun dispatchMessageOptionClick(p1: MessageOption) {
        (receiver as ProjectDetailsPageActivity).onMessageOptionClick(p1)
    }

    override fun invoke(p1: MessageOption) {
        dispatchMessageOptionClick(p1)
    }
}
