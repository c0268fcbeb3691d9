/*
 * Wraps one tag; data-class equality means events with equal tags are equal.
 */
package com.welsavo.models.eventbus

data class LogoutEvent(val tag: String) {
    override fun toString(): String {
        return "LogoutEvent{" +
                "tag='" + tag + '\'' +
                '}'
    }
}
