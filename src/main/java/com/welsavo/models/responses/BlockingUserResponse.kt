/*
 * Holds a private optional DataBlockingUser payload on top of BaseResponse, null by default.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataBlockingUser

data class BlockingUserResponse(
    private var _data: DataBlockingUser? = null
) : BaseResponse()
