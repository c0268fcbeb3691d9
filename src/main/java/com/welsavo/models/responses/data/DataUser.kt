/*
 * Bundles a token, a User and a migrated string, all nullable by default.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.User

data class DataUser(
        var token: String? = null,
        var user: User? = null,
        var migrated: String? = null
)
