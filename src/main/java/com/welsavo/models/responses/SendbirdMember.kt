/*
 * Holds one member's profile and presence fields; state and role may be null and default to null.
 */
package com.welsavo.models.responses

data class SendbirdMember(
        var user_id: String,
        var nickname: String,
        var profile_url: String,
        var is_online: Boolean,
        var is_active: Boolean,
        var last_seen_at: Int,
        var state: String? = null,
        var role: String? = null) {

    companion object {
        /**
         * Role string that marks a member as an operator.
         */
        const val ROLE_OPERATOR = "operator"
    }
}
