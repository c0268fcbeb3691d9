/*
 * Lets the activity act as a (ContactChannel) -> Unit callback, passing each chosen channel to its
 * onMessageOptionClick.
 */
package com.welsavo.ui.projectdetailspage

import projectdetails.ContactChannel

class MessageOptionClickRef(private val receiver: ProjectDetailsPageActivity) : (ContactChannel) -> Unit {
    public fun dispatchMessageOptionClick(p1: ContactChannel) {
        (receiver as ProjectDetailsPageActivity).onMessageOptionClick(p1)
    }

    override fun invoke(p1: ContactChannel) {
        dispatchMessageOptionClick(p1)
    }
}
