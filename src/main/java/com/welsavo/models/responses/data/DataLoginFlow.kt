/*
 * Holds action strings, an optional token and a user_id that defaults to 0 rather than null.
 */
package com.welsavo.models.responses.data

data class DataLoginFlow(
    var actions: List<String>? = null,
    var token: String? = null,
    var user_id: Long = 0
)
