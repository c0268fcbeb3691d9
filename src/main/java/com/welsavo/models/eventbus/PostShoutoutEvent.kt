/*
 * Carries a step number and optional shout-out parameters; the companion defines two step codes,
 * and param stays mutable.
 */
package com.welsavo.models.eventbus

import com.welsavo.models.pojo.ShoutOutParams

data class PostShoutoutEvent(val step : Int, var param : ShoutOutParams? = null) {
  companion object {
    const val POST_SHOUT_OUT_DETAILS = 1
    const val POST_SHOUT_OUT_PERSONAL_INFO = 2
  }
  override fun toString(): String {
    return "PostShoutoutEvent{" +
        "step=" + step +
        ", param=" + param +
        '}'.toString()
  }
}
