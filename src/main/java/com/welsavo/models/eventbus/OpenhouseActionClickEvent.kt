/*
 * Describes an action on a schedule item: actionType is required, while the item and the tag
 * default to null.
 */
package com.welsavo.models.eventbus

import com.welsavo.models.view.ScheduleEventsViewItem

data class OpenhouseActionClickEvent (  val actionType: Int
                                        , val target: ScheduleEventsViewItem? = null
                                        , val tag: String? = null) {
  override fun toString(): String {
    return "OpenhouseActionClickEvent{target=$target, actionType=$actionType, tag='$tag'}"
  }
  /**
   * Codes 1 to 3 are create, update and delete; codes 4 to 7 cover attendance, the attendee list
   * and the listing.
   */
  companion object {
    const val ACTION_CREATE = 1
    const val ACTION_UPDATE = 2
    const val ACTION_DELETE = 3

    const val ACTION_ATTENDING = 4
    const val ACTION_NOT_ATTENDING = 5
    const val ACTION_VIEW_ATTENDEES = 6
    const val ACTION_VIEW_LISTING = 7
  }
}
