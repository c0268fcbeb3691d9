/*
 * Records which view id was clicked, plus a tag; toString shows the tag before the id.
 */
package com.welsavo.models.eventbus

class OnViewClickedEvent(val view_id : Int, val tag : String) {

  override fun toString() : String {
    return "OnViewClickedEvent{" +
        "tag='" + tag + '\''.toString() +
        ", view_id=" + view_id +
        '}'.toString()
  }
}
