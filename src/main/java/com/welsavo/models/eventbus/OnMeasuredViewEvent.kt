/*
 * Records a view's id, its measured height and width, and a text tag; toString prints the tag
 * first.
 */
package com.welsavo.models.eventbus

data class OnMeasuredViewEvent(
  val view_id : Int,
  val height : Int,
  val width : Int,
  val tag : String
) {
  override fun toString() : String {
    return "OnMeasuredViewEvent{" +
        "tag='" + tag + '\''.toString() +
        ", view_id=" + view_id +
        ", height=" + height +
        ", width=" + width +
        '}'.toString()
  }
}
