/*
 * Pairs a tag with an integer type, for which the companion defines down, up and scroll codes.
 */
package com.welsavo.models.eventbus

data class ScrollEvent( val tag: String
                        , val type: Int) {
  override fun toString(): String {
    return "ScrollEvent{tag='$tag', type=$type}"
  }

  companion object {
    const val ACTION_DOWN_EVENT = 1
    const val ACTION_UP_EVENT = 2
    const val ACTION_SCROLL = 3
  }
}
