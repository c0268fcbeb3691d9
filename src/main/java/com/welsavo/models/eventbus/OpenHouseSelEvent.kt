/*
 * Holds a mutable selected date as a Long and an optional tag.
 */
package com.welsavo.models.eventbus

data class OpenHouseSelEvent(
  var dateSelected: Long,
  var tag: String? = null) {
  override fun toString(): String {
    return "OpenHouseSelEvent{tag='$tag', dateSelected=$dateSelected}"
  }
}
