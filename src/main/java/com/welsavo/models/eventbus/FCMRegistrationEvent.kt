/*
 * Mutable holder for an optional status and token; both fields default to null.
 */
package com.welsavo.models.eventbus

data class FCMRegistrationEvent(var status: Int? = null,
                                var token: String? = null) {
    override fun toString(): String {
        return "FCMRegistrationEvent{status=$status, token='$token'}"
    }
}
