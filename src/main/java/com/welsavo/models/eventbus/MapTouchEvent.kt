/*
 * Carries a tag and an integer touch type, which is meant to be one of the three companion codes.
 */
package com.welsavo.models.eventbus

data class MapTouchEvent(val tag: String, val type: Int) {
    override fun toString(): String {
        return "MapTouchEvent{" +
                "tag='" + tag + '\''.toString() +
                ", type=" + type +
                '}'.toString()
    }

    companion object {
        const val CLICK_EVENT = 1
        const val ACTION_DOWN_EVENT = 2
        const val ACTION_UP_EVENT = 3
    }
}
