/*
 * Holds the nullable token that SignUpResponse returns; it starts as null.
 */
package com.welsavo.models.responses

data class SignUpRespData (var token: String ? = null)
