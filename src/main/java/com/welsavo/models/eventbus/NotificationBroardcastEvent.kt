/*
 * Pairs an action string with a tag; the overridden toString quotes both values, and equality
 * compares both.
 */
package com.welsavo.models.eventbus

data class NotificationBroardcastEvent(val action: String, val tag: String) {
    override fun toString(): String {
        return "NotificationBroardcastEvent{" +
                "action='" + action + '\''.toString() +
                ", tag='" + tag + '\''.toString() +
                '}'.toString()
    }
}
