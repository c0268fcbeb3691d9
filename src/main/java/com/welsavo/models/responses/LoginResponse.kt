/*
 * Response wrapper with optional userId, userJWT and DataUser payload, all defaulting to null.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataUser

data class LoginResponse(var userId: String? = null, var userJWT: String? = null, var _data: DataUser? = null) : BaseResponse()
