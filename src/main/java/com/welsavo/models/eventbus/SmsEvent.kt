/*
 * Wraps one message string. Two events are equal exactly when their strings are, and the hash is
 * the string's own hash.
 */
package com.welsavo.models.eventbus

data class SmsEvent(val msg: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SmsEvent) return false

        if (msg != other.msg) return false

        return true
    }

    override fun hashCode(): Int {
        return msg.hashCode()
    }

    override fun toString(): String {
        return "SmsEvent{" +
                "msg='" + msg + '\''.toString() +
                '}'.toString()
    }
}
