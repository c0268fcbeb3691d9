package com.welsavo.models.retrofit.params

/**
 * Body of the password change.
 */
data class UserUpdatePasswordParams(
    var oldPassword: String? = null,
    var newPassword: String? = null
)
