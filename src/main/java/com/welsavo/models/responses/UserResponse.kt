/*
 * User response with nullable userId, userJWT and DataUser fields, all null by default.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataUser

data class UserResponse (var userId: String ? =null, var userJWT: String ? = null, var _data: DataUser? = null): BaseResponse()
