/*
 * Response wrapper holding an optional LoginRespData payload, null by default.
 */
package com.welsavo.models.responses

data class AuthResponse(var _data: LoginRespData? = null): BaseResponse()
