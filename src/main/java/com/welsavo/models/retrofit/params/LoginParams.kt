package com.welsavo.models.retrofit.params

/**
 * Body of the legacy sign-in: the action, its two credentials and a redirect token.
 */
data class LoginParams(
    var action: String? = null,
    var p1: String? = null,
    var p2: String? = null,
    var token: String? = null
)
