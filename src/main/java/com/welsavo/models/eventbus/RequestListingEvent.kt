/*
 * Carries only a listing uid string; toString wraps it in single quotes.
 */
package com.welsavo.models.eventbus

data class RequestListingEvent(val listing_uid: String) {
  override fun toString(): String {
    return "RequestListingEvent{" +
        "listing_uid='" + listing_uid + '\''.toString() +
        '}'.toString()
  }
}
