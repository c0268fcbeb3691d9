/*
 * Response whose DataUsers payload is private, nullable and null by default.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataUsers

data class UsersResponse(private var _data: DataUsers? = null) : BaseResponse()
