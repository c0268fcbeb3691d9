/*
 * Pairs an offer list item with an integer action code; both properties are mutable and default to
 * null.
 */
package com.welsavo.models.eventbus

import com.welsavo.models.view.ExpandableOfferViewItem

data class OfferItemActionClickEvent(
  var target : ExpandableOfferViewItem? = null,
  var actionType : Int? = null
) {
  /**
   * Values for actionType, numbered 1 to 10 with none repeated.
   */
  companion object {
    const val ACTION_CANCEL = 1
    const val ACTION_CANCELLED = 2
    const val ACTION_REJECT = 3
    const val ACTION_REJECTED = 4
    const val ACTION_EDIT = 5
    const val ACTION_ACCEPT = 6
    const val ACTION_ACCEPTED = 7
    const val VIEW_LISTING = 8
    const val PENDING_OWN_OFFER = 9
    const val PENDING_OTHER_OFFER = 10
  }
}
