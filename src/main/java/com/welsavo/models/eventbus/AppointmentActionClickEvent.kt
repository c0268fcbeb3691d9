/*
 * Event payload for a click on an appointment item; every field defaults to null, so senders set
 * only what applies.
 */
package com.welsavo.models.eventbus

import com.welsavo.models.view.ScheduleEventsViewItem

data class AppointmentActionClickEvent(
    val actionType: Int? = null,
    val target: ScheduleEventsViewItem? = null,
    val tag: String? = null,
) {
    override fun toString(): String {
        return "AppointmentActionClickEvent{target=$target, actionType=$actionType, tag='$tag'}"
    }

    companion object {
        /**
         * Codes for actionType, numbered 1 to 5.
         */
        const val ACTION_ACCEPT = 1
        const val ACTION_REJECT = 2
        const val ACTION_DELETE = 3
        const val ACTION_EDIT = 4
        const val ACTION_VIEW_LISTING = 5
    }
}
